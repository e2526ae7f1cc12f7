/*
 * MainActivity hosts the app's bottom navigation and coordinates the overlay windows that can
 * appear over it. onCreate registers a connectivity receiver, forwards browser or notification
 * launches to VideoDesActivity, and starts the M3u8 server. After the first layout pass it asks
 * for storage permission and then runs either the update check or the guess-you-like fetch. Tab
 * clicks either swap lazily created homepage fragments in one container or open a configured URL
 * through NavigationManager. The interstitial ad, guess popup, update dialog and exit warning
 * share blocking checks, and they chain follow-up actions through onHideAnimatorCompleted using an
 * "action" string in a Bundle.
 */
package com.yr.videos.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.mario.android.lib.utils.ResourceUtil;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.UrlEncrypt;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yr.videos.AppContext;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.SettingsStore;
import com.yr.videos.StoragePaths;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.advertisement.ApplicationConfigManager;
import com.yr.videos.bean.LikeResult;
import com.yr.videos.bean.config.AZJApplicationConfig;
import com.yr.videos.bean.config.AZJNavigationConfig;
import com.yr.videos.bean.config.AZJNavigationHost;
import com.yr.videos.bean.config.AZJParamConfig;
import com.yr.videos.bean.config.AZJVersionConfig;
import com.yr.videos.bean.event.ApplicationConfigEvent;
import com.yr.videos.bean.event.MainCurrentEvent;
import com.yr.videos.bean.event.VideoTrackNotifyEvent;
import com.yr.videos.broadcast.NetworkChangeReceiver;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.dialog.AZJApplicationExitWarningDialog;
import com.yr.videos.dialog.AZJGuessPopupWindow;
import com.yr.videos.dialog.AZJInsertAdvertisementDialog;
import com.yr.videos.dialog.AZJUpdateDialog;
import com.yr.videos.download.m3u8downloader.server.M3u8ServerManager;
import com.yr.videos.manager.ActivityTracker;
import com.yr.videos.manager.AppDownloadManager;
import com.yr.videos.manager.DataManager;
import com.yr.videos.manager.GuessStatsManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.SessionCleaner;
import com.yr.videos.ui.fragment.AZJFragmentHomepage00;
import com.yr.videos.ui.fragment.AZJFragmentHomepage01;
import com.yr.videos.ui.fragment.AZJFragmentHomepage02;
import com.yr.videos.ui.fragment.AZJFragmentHomepage03;
import com.yr.videos.ui.fragment.AZJFragmentHomepage04;
import com.yr.videos.ui.fragment.AZJFragmentHomepageBase;
import com.yr.videos.ui.fragment.TeleplayTrackerFragment;
import com.yr.videos.util.AdReporter;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.FileUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each overlay window created by the get*Dialog/getGuessPopup methods registers this activity as
 * its window callback, so their show and hide animations report back here.
 */
public class MainActivity extends BaseActivity
        implements AZJInsertAdvertisementDialog.DialogAnimationListener {

    /**
     * Static so other code can read it without an instance; it is filled from DisplayUtil in every
     * onCreate and stays 0 until the first one runs.
     */
    public static float screenDensity;

    /**
     * Root layout, used both as the anchor for the one-shot PermissionLayoutListener and to post
     * the delayed ad report in onActivityResult.
     */
    @BindView(R.id.rl_activity_main_screen_layout)
    protected RelativeLayout screenLayout;


    /**
     * The tab position used by selectTab, getFragmentByIndex and getSelectedTabIndex is not the
     * suffix: position 0 is tab01, 1 is tab02, 2 is tab00, 3 is tab03 and 4 is tab04. Tabs 00, 02
     * and 03 may carry an AZJNavigationHost as their tag, set in refreshNavigationTabs.
     */
    @BindView(R.id.fl_activity_main_navigation_tab00)
    protected FrameLayout mNavigationTabLayout00;
    @BindView(R.id.fl_activity_main_navigation_tab01)
    protected FrameLayout mNavigationTabLayout01;
    @BindView(R.id.fl_activity_main_navigation_tab02)
    protected FrameLayout mNavigationTabLayout02;
    @BindView(R.id.fl_activity_main_navigation_tab03)
    protected FrameLayout mNavigationTabLayout03;
    @BindView(R.id.fl_activity_main_navigation_tab04)
    protected FrameLayout mNavigationTabLayout04;

    /**
     * Icons 02 and 03 are switched by drawable level from the configured host type; icon 00 is
     * replaced with a StateListDrawable that follows the container's selected state.
     */
    @BindView(R.id.iv_activity_main_navigation_tab_icon00)
    protected ImageView mNavigationTabIcon00;
    @BindView(R.id.iv_activity_main_navigation_tab_icon01)
    protected ImageView mNavigationTabIcon01;
    @BindView(R.id.iv_activity_main_navigation_tab_icon02)
    protected ImageView mNavigationTabIcon02;
    @BindView(R.id.iv_activity_main_navigation_tab_icon03)
    protected ImageView mNavigationTabIcon03;
    @BindView(R.id.iv_activity_main_navigation_tab_icon04)
    protected ImageView mNavigationTabIcon04;

    /**
     * Only dot02 is shown or hidden in this class, from the favorites unread state or when tab02
     * is opened.
     */
    @BindView(R.id.iv_activity_main_navigation_tab_dot01)
    protected ImageView mNavigationTabDot01;
    @BindView(R.id.iv_activity_main_navigation_tab_dot02)
    protected ImageView mNavigationTabDot02;
    @BindView(R.id.iv_activity_main_navigation_tab_dot03)
    protected ImageView mNavigationTabDot03;
    @BindView(R.id.iv_activity_main_navigation_tab_dot04)
    protected ImageView mNavigationTabDot04;


    /**
     * Registered once in onCreate and unregistered in onDestroy; the filter listens for
     * connectivity changes only.
     */
    private NetworkChangeReceiver networkReceiver;
    private IntentFilter networkFilter;

    /**
     * currentFragment is the fragment last made visible by onMainNavigationTabClicked and stays
     * null until the first selectTab. The homepage fields are created on demand by the
     * getHomepageXX methods and reused afterwards, so identity comparison tells whether the
     * clicked tab is already showing.
     */
    private AZJFragmentHomepageBase currentFragment;
    private AZJFragmentHomepageBase homepage00;
    private AZJFragmentHomepageBase homepage01;
    private AZJFragmentHomepageBase homepage02;
    private AZJFragmentHomepageBase homepage03;
    private AZJFragmentHomepageBase homepage04;

    /**
     * Each window stays null until its get* method first builds it; the peek* methods return the
     * field as is, so blocking checks never create a window just to test it.
     */
    private AZJApplicationExitWarningDialog exitDialog;
    private AZJInsertAdvertisementDialog insertAdDialog;
    private AZJGuessPopupWindow guessPopup;
    private AZJUpdateDialog updateDialog;
    private DelayedAdHandler delayedAdHandler;//延时广告handler

    /**
     * When true, back presses are swallowed after the overlays and the current fragment have had
     * their chance to handle them.
     */
    private boolean backPressBlocked = false;
    /**
     * Its pending messages are cleared in onDestroy together with the ad handler's.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MainHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshed on every creation so the static value matches the current display.
        screenDensity = DisplayUtil.getScreenDensity();
        MobclickAgent.onEvent(this, "actual_start");
        // The null checks mean the filter and receiver are built and registered at most once per
        // activity instance.
        if (networkFilter == null) {
            networkFilter = new IntentFilter();
            networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        // Seeds the receiver's shared state with the current connection type before any broadcast
        // arrives; the two constants are the ones NetworkChangeReceiver compares against.
        if (NetworkUtil.isWifi(this)) {
            NetworkChangeReceiver.networkState = 821;
        } else {
            NetworkChangeReceiver.networkState = 769;
        }
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, networkFilter);

        }

        //启动浏览器传入的参数
        String data = getIntent().getStringExtra("browser_par");
        // The browser extra is encrypted; parseBrowserParams turns it into a map, and a missing
        // "id" or "index" key simply yields a null extra on the VideoDesActivity intent.
        if (data != null) {
            Map<String, String> map = parseBrowserParams(data);
            Intent intent = new Intent(this, VideoDesActivity.class);
            intent.putExtra("id", map.get("id"));
            intent.putExtra("index", map.get("index"));
            startActivity(intent);
        }

        //点击通知消息打开
        if (getIntent().hasExtra("is_notification")) {
            Intent intent = new Intent(this, VideoDesActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("index", getIntent().getStringExtra("index"));
            startActivity(intent);
        }
        // Resetting first clears any server state left from an earlier instance; onDestroy resets
        // it again.
        M3u8ServerManager.reset();
        M3u8ServerManager.start(AppContext.getContext());
        SettingsStore.getInstance(AppContext.getContext()).setFolder(StoragePaths.ROOT_DIR).setFlag(false);
        // "def" marks a first run. The current version is stored and then treated as the last
        // version, so a fresh install never calls onVersionChanged. Example: stored "2.0", running
        // "2.1" calls DataManager.onVersionChanged("2.0").
        String lastVersion = PrefsHelper.get("sp_ket_last_app_version", "def");
        if ("def".equals(lastVersion)) {
            PrefsHelper.put("sp_ket_last_app_version", AppUtil.getVersionName(this));
            lastVersion = AppUtil.getVersionName(this);
        }
        if (!lastVersion.equals(AppUtil.getVersionName(this))) {
            DataManager.getInstance().onVersionChanged(lastVersion);
        }
        // The same flag is written as true again in onDestroy.
        PrefsHelper.put("sp_key_is_play_video_spread_ist_tail", true);
        // Defers the permission request and the update and guess flow until the screen has been
        // laid out once; the listener removes itself on its first callback.
        screenLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PermissionLayoutListener());
        //需要先添加首页
        selectTab(0);

    }

    /**
     * Handlers are cleared before super.onDestroy so no delayed ad or MainHandler message runs
     * against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (null != delayedAdHandler) {
            delayedAdHandler.removeCallbacksAndMessages(null);
        }
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        handler.removeCallbacksAndMessages(null);
        M3u8ServerManager.reset();
        PrefsHelper.put("sp_key_is_play_video_spread_ist_tail", true);
        SessionCleaner.clean(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it changes tab views whenever a new application config is
     * published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ApplicationConfigEvent event) {
        refreshNavigationTabs();
    }

    @Override
    protected void initViews() {
        // Applies whatever config is already cached. If none is cached yet, the tabs keep their
        // layout defaults until an ApplicationConfigEvent arrives.
        refreshNavigationTabs();
        DownLoadHelp.HELP.pauseToWait();
        PrefsHelper.put("video_first_running", true);
    }

    /**
     * Maps navigation config slots to tabs: getSecond to tab02, getThird to tab00 and getFourth to
     * tab03. Tabs 01 and 04 are never changed here. A missing config or navigation config returns
     * without touching any tab.
     */
    private void refreshNavigationTabs() {
        AZJApplicationConfig appConfig = ApplicationConfigManager.getInstance().getConfig();

        if (appConfig == null) {
            return;
        }

        AZJNavigationConfig navConfig = appConfig.getNavigationConfig();

        if (navConfig == null) {
            return;
        }

        AZJNavigationHost h02 = navConfig.getSecond();

        if (h02 != null) {
            int type = h02.getTypeInt();

            // The host type picks the icon's drawable level; for example type 3 shows level 3 of
            // the tab02 icon.
            mNavigationTabIcon02.getDrawable().setLevel(type);

            mNavigationTabLayout02.setTag(h02);

            // A configured host replaces the favorites tab, so its unread dot is hidden. Without a
            // host, the dot shows only for a logged-in user with unread favorites.
            mNavigationTabDot02.setVisibility(View.GONE);
        } else {
            mNavigationTabDot02.setVisibility(UserManager.getInstance().isLogin() && FavoriteManager.getInstance().hasUnread() ? View.VISIBLE : View.GONE);
        }

        AZJNavigationHost h00 = navConfig.getThird();

        if (h00 != null) {
            int type = h00.getTypeInt();

            // Resource names are built from the type. For type 5 they are
            // "videos_res_drawable_navigation_tab_type_5_f" and "..._type_5_t", and both must
            // resolve or tab00 is hidden.
            Drawable fDrawable = ResourceUtil.getDrawable(this, String.format("videos_res_drawable_navigation_tab_type_%s_f", type));
            Drawable tDrawable = ResourceUtil.getDrawable(this, String.format("videos_res_drawable_navigation_tab_type_%s_t", type));

            boolean available = fDrawable != null && tDrawable != null;

            if (available) {
                StateListDrawable selector = new StateListDrawable();

                // The "t" drawable is used while the tab is selected and the "f" drawable
                // otherwise; the negative attribute matches the unselected state.
                selector.addState(new int[]{android.R.attr.state_selected}, tDrawable);
                selector.addState(new int[]{-android.R.attr.state_selected}, fDrawable);

                mNavigationTabIcon00.setImageDrawable(selector);

                mNavigationTabLayout00.setTag(h00);
                mNavigationTabLayout00.setVisibility(View.VISIBLE);
            } else {
                // Tab00 only appears when a host is configured and both of its icons exist;
                // otherwise it is hidden.
                mNavigationTabLayout00.setVisibility(View.GONE);
            }
        } else {
            mNavigationTabLayout00.setVisibility(View.GONE);
        }



        AZJNavigationHost h03 = navConfig.getFourth();

        if (h03 != null) {
            int type = h03.getTypeInt();

            // Same level-based icon switch as tab02. If no host is configured, tab03 keeps its
            // previous icon and tag.
            mNavigationTabIcon03.getDrawable().setLevel(type);

            mNavigationTabLayout03.setTag(h03);
        }
    }

    /**
     * 显示猜你喜欢推送
     */
    public void showGuessYouLike() {
        // The launch counter in preferences decides whether to fetch. Values 0 and 1 fetch and
        // increment, 2 to 4 only increment, and from 5 on nothing happens. Trace: calls see 0 and
        // 1 and fetch, then 2, 3 and 4 raise the stored value to 5, where it stays.
        int times = PrefsHelper.get("sp_key_guess_you_like_load_sum", 0);
        //进入app后前2次获取猜你喜欢数据 ， 有数据 展示剧集弹框，
        if (times > 1 && times < 5) {
            PrefsHelper.put("sp_key_guess_you_like_load_sum", times + 1);
        } else if (times <= 1) {
            PrefsHelper.put("sp_key_guess_you_like_load_sum", times + 1);
            ApiHelper.loadGuess(this, new LikeResultSubscriber());
        }
    }


    private void handleLikeResult(LikeResult result) {
        // A result that arrives after the activity started finishing is dropped without updating
        // preferences.
        if (isFinishing()) {
            return;
        }
        PrefsHelper.put("sp_key_guess_you_like_pop_first_open", false);
        showGuessDialog(result);
    }

    /**
     * 用于解析来自浏览器的数据
     */
    private Map<String, String> parseBrowserParams(String data) {
        // The payload is decrypted with UrlEncrypt, using a key built from RandomGetter's bytes,
        // and then read as a query string. For "id=12&index=3" the result is {id=12, index=3}. A
        // part without "=" maps its key to "". For "a=b=c" only "b" is kept, and a repeated key
        // keeps its last value.
        HashMap<String, String> result = new HashMap<>();
        RandomGetter randomGetter = new RandomGetter();
        String key = new String(randomGetter.get64Bytes1());
        char[] k = key.toCharArray();
        UrlEncrypt encrypt = new UrlEncrypt(k);
        String decrypt = encrypt.decrypt(data);
        String[] kv = decrypt.split("&");
        for (String s : kv) {
            String[] pairs = s.split("=");
            result.put(pairs[0], pairs.length > 1 ? pairs[1] : "");
        }
        return result;
    }

    /**
     * 是否可以立即显示正在等待中的对话框
     * ( 一次最多只能显示一个对话框 )
     *
     * @return true, 可以 ; false - 不可以 .
     */
    @Override
    public boolean canShowPendingDialogs() {
        // 1. 页面是否已经结束了生命周期
        if (isFinishing() || isDestroyed()) {
            return false;
        }

        // 2. 当前是否为首页
        if (!(getCurrentFragment() instanceof AZJFragmentHomepage01)) {
            // Pending dialogs are tied to homepage01: while any other tab is current, this returns
            // false.
            return false;
        }

        // Until the homepage fragment reports isHomeDataLoaded(), pending dialogs are held back.
        // Only a loaded AZJFragmentHomepage01 lets them show.
        if (!((AZJFragmentHomepage01) getCurrentFragment()).isHomeDataLoaded()) {
            return false;
        }

        // 3. 升级对话框是否正在显示 .
        {
            // A window that was never created does not block. A created one blocks while its
            // getState() is not 311, the same test that checkAppUpdate and onHideAnimatorCompleted
            // use. The interstitial dialog is not tested, because in this class the check decides
            // whether that dialog may show.
            AZJUpdateDialog obj = peekUpdateDialog();

            if (obj != null && 311L != obj.getState()) {
                return false;
            }
        }

        // 4. 猜你喜欢是否正在显示 .
        {
            AZJGuessPopupWindow obj = peekGuessPopup();

            if (obj != null && 311L != obj.getState()) {
                return false;
            }
        }

        // 5. 退出应用时的警告对话框是否正在显示 .
        {
            AZJApplicationExitWarningDialog obj = peekExitDialog();

            if (obj != null && 311L != obj.getState()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Independent of checkAppUpdate: when the status is 1 and a URL is present, AppDownloadManager
     * prompts with that URL, even if an update dialog follows.
     */
    private void showOldVersionTip(AZJApplicationConfig appConfig) {
        if (appConfig == null) return;

        AZJParamConfig paramConfig = appConfig.getParamConfig();

        if (paramConfig != null) {
            if (1 == paramConfig.getOldToNewStatusInt() && !StringUtil.isEmpty(paramConfig.getOldToNewUrl())) {
                AppDownloadManager.getInstance().promptUpdate("当前版本过低，请点击安装新版本", paramConfig.getOldToNewUrl());
            }
        }
    }

    /**
     * 如果有版本需要升级，则展示
     */
    private boolean checkAppUpdate(AZJApplicationConfig appConfig) {
        // Returns true when the update dialog was shown or deferred, which tells the caller to
        // skip guess-you-like, and false when no update applies. Mode 2, or a config code not
        // above the installed one, means no update. Example: config code 120 with installed 118
        // proceeds, while 118 with 118 returns false.
        if (appConfig == null) {
            return false;
        }

        final AZJVersionConfig versionConfig = appConfig.getVertionConfig();

        if (versionConfig == null || 2 == versionConfig.getModeInt()) { // 无需更新
            return false;
        }

        if (versionConfig.getCodeInt() <= AppUtil.getVersionCode(this)) { // 无需更新
            return false;
        }

        // 检查下载完成的文件 , 校验不通过则删除
        {
            // An earlier download is checked against the config's MD5 and for APK validity;
            // failing either test deletes it, so it is not reused.
            File f = new File(StoragePaths.DOWNLOAD_DIR, "video-install.apk");
            if (f.exists()) {
                if (!FileUtil.getMd5(f).equals(versionConfig.getMd5())
                        || !AppUtil.isApkValid(f.getAbsolutePath())) {
                    try {
                        f.delete();
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }
        {
            // The first blocking window found is dismissed with an "azj.show.update.dialog" action
            // that carries the version config. Its hide callback in onHideAnimatorCompleted then
            // continues the chain, so only one window is closed per step.
            AZJApplicationExitWarningDialog dialog = peekExitDialog();
            if (dialog != null && 311L != dialog.getState()) {
                Bundle args = new Bundle();
                args.putString("action", "azj.show.update.dialog");
                args.putSerializable("data", versionConfig);
                dialog.dismiss(args); // 等待警告对话框关闭
                return true;
            }
        }
        {
            AZJInsertAdvertisementDialog dialog = peekInsertAdDialog();
            if (dialog != null && 311L != dialog.getState()) {
                Bundle args = new Bundle();
                args.putString("action", "azj.show.update.dialog");
                args.putSerializable("data", versionConfig);
                dialog.dismiss(args); // 等待插屏广告对话框关闭
                return true;
            }
        }
        {
            AZJGuessPopupWindow popupWindow = peekGuessPopup();
            if (popupWindow != null && 311L != popupWindow.getState()) {
                Bundle args = new Bundle();
                args.putString("action", "azj.show.update.dialog");
                args.putSerializable("data", versionConfig);
                popupWindow.dismiss(args); // 等待猜你喜欢关闭
                return true;
            }
        }

        // Nothing blocks, so the update dialog is shown immediately.
        getUpdateDialog().showForConfig(versionConfig);

        return true;
    }


    /**
     * 显示权限弹框的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10001 is the request code used by PermissionLayoutListener. A denial ends the flow:
        // neither the old-version tip, the update check nor guess-you-like runs.
        if (requestCode == 10001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果有升级，只显示升级的弹框，既然升级了，猜你喜欢就不返回了
                AZJApplicationConfig appConfig = ApplicationConfigManager.getInstance().getConfig();
                showOldVersionTip(appConfig);
                if (!checkAppUpdate(appConfig)) {
                    //应用更新，将优先不展示猜你喜欢
                    showGuessYouLike();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 1. 检查 insertAdDialog .
        {
            // Back closes overlays in priority order: interstitial, guess popup, then update
            // dialog. Each consumes the press even when, as with dismissIfOptional, the window
            // might stay open.
            AZJInsertAdvertisementDialog dialog = peekInsertAdDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.close(); // 关闭 insertAdDialog .
                return;
            }
        }

        // 2. 检查 guessPopup .
        {
            AZJGuessPopupWindow popupWindow = peekGuessPopup();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.close();
                return;
            }
        }

        // 3. 检查 updateDialog .
        {
            AZJUpdateDialog dialog = peekUpdateDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissIfOptional();
                return;
            }
        }

        // 4. 当前Fragment是否需要处理返回事件 .
        {
            AZJFragmentHomepageBase fragment = getCurrentFragment();

            // The fragment gets the press only when no overlay is showing, and returning true
            // stops any further handling.
            if (fragment != null && fragment.onBackPressed()) {
                return;
            }
        }

        // 5. 是否阻塞用户的返回事件 .
        {
            if (backPressBlocked) {
                return; // 阻塞用户的返回事件 .
            }
        }

        // 6. 是否有正在等待中的对话框 .
        {
            // A waiting interstitial is shown instead of the exit warning, so a back press can
            // surface it.
            if (hasPendingDialogs()) {
                showPendingDialogs(); // 显示正在等待中的对话框 .
                return;
            }
        }

        // 7. 显示退出警告对话框 .
        {
            // The warning's outcome comes back through onHideAnimatorCompleted; only the ".r"
            // action exits the app.
            final AZJApplicationExitWarningDialog dialog = getExitDialog();
            if (dialog != null && !dialog.isShowing()) {
                Bundle args = new Bundle();
                args.putString("action", "azj.application.exit.warning.dialog");
                dialog.show(args);
            }
        }
    }

    /**
     * Uses the position mapping of the tab fields and returns null for unknown positions or tabs
     * whose fragment has not been created yet.
     */
    public Fragment getFragmentByIndex(int position) {
        if (position == 0) {
            return homepage01;
        }
        if (1 == position) {
            return homepage02;
        }
        if (2 == position) {
            return homepage00;
        }
        if (3 == position) {
            return homepage03;
        }
        if (4 == position) {
            return homepage04;
        }

        return null;
    }

    /**
     * Simulates a click on the mapped tab, so it follows the same URL-or-fragment logic. Positions
     * outside 0 to 4 do nothing, and position 2 (tab00) never switches fragments.
     */
    public void selectTab(int position) {
        if (position == 0) {
            onMainNavigationTabClicked(mNavigationTabLayout01);
        }
        if (1 == position) {
            onMainNavigationTabClicked(mNavigationTabLayout02);
        }
        if (2 == position) {
            onMainNavigationTabClicked(mNavigationTabLayout00);
        }
        if (3 == position) {
            onMainNavigationTabClicked(mNavigationTabLayout03);
        }
        if (4 == position) {
            onMainNavigationTabClicked(mNavigationTabLayout04);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so its callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For result code 171, AdReporter.report(this, 23) is posted 600 ms later on the root
        // layout.
        if (resultCode == 171) {
            screenLayout.postDelayed(() -> AdReporter.getInstance().report(this, 23), 600L);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on both onStop and onPause clears the timer; onResume starts a fresh 5 s
        // delay if the ad has not fired yet.
        getAdHandler().cancelAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdHandler().scheduleAd();
        // Lets an interstitial that was held back appear once the activity is visible again,
        // provided canShowPendingDialogs allows it.
        showPendingDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        getAdHandler().cancelAd();
    }

    /**
     * The inverse of the selectTab mapping, read from the containers' selected states. It returns
     * -1 when none is selected, for example before the first switch.
     */
    public int getSelectedTabIndex() {
        if (mNavigationTabLayout00.isSelected()) {
            return 2;
        }

        if (mNavigationTabLayout01.isSelected()) {
            return 0;
        }

        if (mNavigationTabLayout02.isSelected()) {
            return 1;
        }

        if (mNavigationTabLayout03.isSelected()) {
            return 3;
        }

        if (mNavigationTabLayout04.isSelected()) {
            return 4;
        }

        return -1;
    }


    /**
     * 展示猜你喜欢弹窗
     */
    private void showGuessDialog(LikeResult result) {
        // A null or empty video list shows nothing and records no statistics.
        if (result == null || result.getVideos() == null || result.getVideos().size() < 1) {
            return;
        }
        // The popup first gets the videos and is then shown with the "azj.guess.dialog" action;
        // each show is counted in GuessStatsManager and in the Umeng event.
        getGuessPopup().show(result.getVideos());
        //统计猜你喜欢pop显示，
        GuessStatsManager.getInstance().recordShow();
        MobclickAgent.onEvent(this, "gus_pop_show_num");
        Bundle args = new Bundle();
        {
            args.putString("action", "azj.guess.dialog");

            getGuessPopup().show(args);
        }
    }

    @OnClick({R.id.fl_activity_main_navigation_tab01,
            R.id.fl_activity_main_navigation_tab02,
            R.id.fl_activity_main_navigation_tab03,
            R.id.fl_activity_main_navigation_tab04,
            R.id.fl_activity_main_navigation_tab00})
    public void onMainNavigationTabClicked(View v) {
        // Every tab click, including a repeated one, asks an existing homepage01 to refresh its
        // data.
        if (homepage01 instanceof AZJFragmentHomepage01) {
            ((AZJFragmentHomepage01) homepage01).refreshData();
        }
        // Tab00 never hosts a fragment and always returns here. It opens the host URL only when
        // isActivityOpen is 1. Mode: full screen with no title is 12, full screen with title is
        // 13, not full screen with title is 1, otherwise 11. Example: isFullScreen 0 with
        // isShowTitle 1 gives 1.
        if (v == mNavigationTabLayout00 && v.getTag() instanceof AZJNavigationHost) {
            AZJNavigationHost host = (AZJNavigationHost) v.getTag();

            if (host != null && 1 == host.getIsActivityOpenInt()) {
                int mode = 11;

                if (1 == host.getIsFullScreenInt()) { /* 全屏显示 */
                    if (1 != host.getIsShowTitleInt()) {
                        mode = 12;
                    } else {
                        mode = 13;
                    }
                } else {
                    if (1 == host.getIsShowTitleInt()) {
                        mode = 1;
                    }
                }

                NavigationManager.getInstance(activity, host.getUrl(), mode);
            }

            return;
        } else if (v == mNavigationTabLayout00) {
            return;
        }

        AZJFragmentHomepageBase fragment = null;

        // 欲启动的Tab
        if (v == mNavigationTabLayout01) {
            fragment = getHomepage01();
        }

        // A configured tab02 opens its URL with the same mode rules and leaves fragment null, so
        // the method stops at the null check and the selected tab does not change.
        if (v == mNavigationTabLayout02 && v.getTag() instanceof AZJNavigationHost) {
            AZJNavigationHost host = (AZJNavigationHost) v.getTag();

            if (host != null && 1 == host.getIsActivityOpenInt()) {
                int mode = 11;

                if (1 == host.getIsFullScreenInt()) { /* 全屏显示 */
                    if (1 != host.getIsShowTitleInt()) {
                        mode = 12;
                    } else {
                        mode = 13;
                    }
                } else {
                    if (1 == host.getIsShowTitleInt()) {
                        mode = 1;
                    }
                }

                NavigationManager.getInstance(activity, host.getUrl(), mode);
            }
        } else if (v == mNavigationTabLayout02) {
            fragment = getHomepage02();
        }

        // Tab03 follows the same rule as tab02: a host tag means a URL launch and no fragment
        // switch.
        if (v == mNavigationTabLayout03 && v.getTag() instanceof AZJNavigationHost) {
            AZJNavigationHost host = (AZJNavigationHost) v.getTag();

            if (host != null && 1 == host.getIsActivityOpenInt()) {
                int mode = 11;

                if (1 == host.getIsFullScreenInt()) { /* 全屏显示 */
                    if (1 != host.getIsShowTitleInt()) {
                        mode = 12;
                    } else {
                        mode = 13;
                    }
                } else {
                    if (1 == host.getIsShowTitleInt()) {
                        mode = 1;
                    }
                }

                NavigationManager.getInstance(activity, host.getUrl(), mode);
            }
        } else if (v == mNavigationTabLayout03) {
            fragment = getHomepage03();
        }

        // 启动被点击的Tab
        if (v == mNavigationTabLayout04) {
            fragment = getHomepage04();
        }

        // Reached for URL-only tabs, or for a host whose isActivityOpen is not 1; nothing else
        // changes.
        if (fragment == null) {
            return;
        }

        // 获取当前Fragment
        AZJFragmentHomepageBase currentFragment = getCurrentFragment();

        // 不重复创建Fragment
        if (currentFragment != null && currentFragment == fragment) {
            currentFragment.onTabSelected(); // call fragment.onTabSelected();
            return;
        }

        // The previous fragment is hidden, not removed, so its state survives. The target is shown
        // if it was hidden, or added if it is new.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // 隐藏前一个Fragment
        if (currentFragment != null) {
            ft.hide(currentFragment);
            currentFragment.onTabUnselected(); // call fragment.onTabUnselected();
            currentFragment.setUserVisibleHint(false); // 不可见
        }

        // 显示当前Fragment
        if (fragment.isAdded() && fragment.isHidden()) {
            ft.show(fragment);
            fragment.pauseWebViews(); // call fragment.pauseWebViews();
        } else if (!fragment.isAdded()) {
            ft.add(R.id.fragment_container, fragment);
            fragment.pauseWebViews(); // call fragment.pauseWebViews();
        }

        // 提交事务
        ft.commitNow();
        fragment.setUserVisibleHint(true); // 可见

        // 更新 currentFragment
        setCurrentFragment(fragment);

        // 设置FrameLayout选中状态
        mNavigationTabLayout00.setSelected(false);
        mNavigationTabLayout01.setSelected(v == mNavigationTabLayout01);
        mNavigationTabLayout02.setSelected(v == mNavigationTabLayout02);
        mNavigationTabLayout03.setSelected(v == mNavigationTabLayout03);
        mNavigationTabLayout04.setSelected(v == mNavigationTabLayout04);

        // Opening tab02 clears its dot; onCatchTvListUpdated can show it again.
        if (v == mNavigationTabLayout02) { // 点击追剧Tab
            mNavigationTabDot02.setVisibility(View.GONE);
        }
    }

    private void setCurrentFragment(AZJFragmentHomepageBase fragment) {
        currentFragment = fragment;
    }

    private AZJFragmentHomepageBase getCurrentFragment() {
        return currentFragment;
    }

    private AZJFragmentHomepageBase getHomepage00() {
        if (homepage00 == null) {
            homepage00 = AZJFragmentHomepage00.newInstance(null);
        }

        return homepage00;
    }

    /**
     * Each getHomepageXX creates its fragment once per activity instance; later calls return the
     * same object, which the identity checks in onMainNavigationTabClicked depend on.
     */
    private AZJFragmentHomepageBase getHomepage01() {
        if (homepage01 == null) {
            homepage01 = AZJFragmentHomepage01.newInstance(null);
        }

        return homepage01;
    }

    private AZJFragmentHomepageBase getHomepage02() {
        if (homepage02 == null) {
            homepage02 = AZJFragmentHomepage02.newInstance(null);
        }

        return homepage02;
    }

    private AZJFragmentHomepageBase getHomepage03() {
        if (homepage03 == null) {
            homepage03 = AZJFragmentHomepage03.newInstance(null);
        }

        return homepage03;
    }

    private AZJFragmentHomepageBase getHomepage04() {
        if (homepage04 == null) {
            homepage04 = AZJFragmentHomepage04.newInstance(null);
        }

        return homepage04;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTrackNotified(VideoTrackNotifyEvent event) {
        // Nothing happens until homepage02 has been created by a visit to its tab.
        if (homepage02 instanceof AZJFragmentHomepage02) {
            ((AZJFragmentHomepage02) homepage02).refreshTracker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrent(MainCurrentEvent event) {
        // The event position uses the selectTab mapping, so position 2 targets tab00.
        selectTab(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatchTvListUpdated(TeleplayTrackerFragment.TvListUpdatedEvent event) {
        // Same visibility rule as the fallback in refreshNavigationTabs: shown only when logged in
        // and favorites are unread.
        mNavigationTabDot02.setVisibility(UserManager.getInstance().isLogin() && FavoriteManager.getInstance().hasUnread() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity started from here, including the VideoDesActivity launches in onCreate,
        // slides in from the right while this screen stays in place.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * Each get* method builds its window once and registers this activity as its callback. The
     * peek* methods return the current field, possibly null.
     */
    private AZJApplicationExitWarningDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AZJApplicationExitWarningDialog(this);
            exitDialog.addWindowCallback(this);
        }

        return exitDialog;
    }

    private AZJApplicationExitWarningDialog peekExitDialog() {
        return exitDialog;
    }

    private AZJInsertAdvertisementDialog getInsertAdDialog() {
        if (insertAdDialog == null) {
            insertAdDialog = new AZJInsertAdvertisementDialog(this);
            insertAdDialog.addWindowCallback(this);
        }

        return insertAdDialog;
    }

    private AZJInsertAdvertisementDialog peekInsertAdDialog() {
        return insertAdDialog;
    }

    private AZJGuessPopupWindow getGuessPopup() {
        if (guessPopup == null) {
            guessPopup = new AZJGuessPopupWindow(this);
            guessPopup.addWindowCallback(this);
        }

        return guessPopup;
    }

    private AZJGuessPopupWindow peekGuessPopup() {
        return guessPopup;
    }

    private AZJUpdateDialog getUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new AZJUpdateDialog(this);
            updateDialog.addWindowCallback(this);
        }

        return updateDialog;
    }

    private AZJUpdateDialog peekUpdateDialog() {
        return updateDialog;
    }

    /**
     * 是否有正在等待中的对话框: an interstitial ad that loaded while it could not be shown, and
     * that nothing is in the way of now (canShowPendingDialogs).
     */
    private boolean hasPendingDialogs() {
        // Only the interstitial dialog can be pending, and peeking means no dialog is created just
        // to ask.
        AZJInsertAdvertisementDialog dialog = peekInsertAdDialog();
        return dialog != null && dialog.hasPendingAdvertisement() && canShowPendingDialogs();
    }

    /** 显示正在等待中的对话框. */
    private void showPendingDialogs() {
        // Rechecks hasPendingDialogs, so a call from onResume with nothing waiting does nothing.
        if (hasPendingDialogs()) {
            peekInsertAdDialog().showPendingAdvertisement();
        }
    }

    /** Closes every screen of the app. */
    private void exitApp() {
        // Called only from the ".r" exit-warning action in onHideAnimatorCompleted.
        ActivityTracker.finishAll();
    }

    /**
     * Created on first use; onDestroy reads the field directly, so it does not create a handler
     * only to clear it.
     */
    public DelayedAdHandler getAdHandler() {
        if (delayedAdHandler == null) {
            delayedAdHandler = new DelayedAdHandler();
        }

        return delayedAdHandler;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onShowAnimatorCompleted(Bundle params) {
    }

    /**
     * Dispatches on the hidden window's "action" string. ".l" does nothing, ".r" exits, and
     * "azj.install.update" installs the APK at "path" when it is non-blank.
     */
    @Override
    public void onHideAnimatorCompleted(Bundle params) {
        if (params != null && "azj.application.exit.warning.dialog.l".equals(params.getString("action", null))) {
        } else if (params != null && "azj.application.exit.warning.dialog.r".equals(params.getString("action", null))) {
            exitApp();
        } else if (params != null && "azj.install.update".equals(params.getString("action", null))) {
            final String downloadedApkPath = params.getString("path", null);

            if (downloadedApkPath != null && downloadedApkPath.trim().length() > 0) {
                AppUtil.installApk(this, downloadedApkPath);
            }
        } else if (params != null && "azj.show.update.dialog".equals(params.getString("action", null))) {
            {
                // Repeats the blocking chain from checkAppUpdate with the same params, so each
                // dismissed window calls back here in turn. Example: with the exit warning and
                // guess popup open, the first pass dismisses the warning, its hide dismisses the
                // popup, and that hide shows the update dialog, once each window reports 311 after
                // hiding.
                AZJApplicationExitWarningDialog dialog = peekExitDialog();

                if (dialog != null && 311L != dialog.getState()) {
                    dialog.dismiss(params); // 等待警告对话框关闭
                    return;
                }
            }
            {
                AZJInsertAdvertisementDialog dialog = peekInsertAdDialog();

                if (dialog != null && 311L != dialog.getState()) {
                    dialog.dismiss(params); // 等待插屏广告对话框关闭
                    return;
                }
            }
            {
                AZJGuessPopupWindow popupWindow = peekGuessPopup();

                if (popupWindow != null && 311L != popupWindow.getState()) {
                    popupWindow.dismiss(params); // 等待猜你喜欢关闭
                    return;
                }
            }

            // Data that is missing or not an AZJVersionConfig ends the chain without showing
            // anything.
            Serializable data = params.getSerializable("data");

            if (data instanceof AZJVersionConfig) {
                AZJVersionConfig versionConfig = (AZJVersionConfig) data;

                getUpdateDialog().showForConfig(versionConfig);
            }
        }
    }

    /**
     * Shows the interstitial at most once per activity. Trace: onResume at 0 s schedules message
     * 332 for 5 s; a pause at 3 s cancels it; the next resume starts a new 5 s delay.
     */
    @SuppressLint("HandlerLeak")
    private class DelayedAdHandler extends Handler {
        public static final int MSG_SHOW_AD = 332;

        private boolean adShown = false;

        @Override
        public void handleMessage(Message msg) {
            // Set before any check, so a skipped or blocked attempt still counts and no later
            // resume schedules another one.
            adShown = true;

            if (PrefsHelper.get("SP_KEY_IS_EXAMINE", false)) {
                return; // 审核中 , 不显示插屏广告 .
            }

            // When another window is up or the home tab is not loaded, showAd is not called from
            // here.
            if (MainActivity.this.canShowPendingDialogs()) {
                MainActivity.this.getInsertAdDialog().showAd(MainActivity.this);
            }
        }

        public void scheduleAd() {
            // Removing first leaves at most one queued message when onResume runs repeatedly.
            removeMessages(MSG_SHOW_AD);
            if (!adShown) {
                sendEmptyMessageDelayed(MSG_SHOW_AD, 5000);
            }
        }

        /**
         * Clears every message but leaves adShown as is.
         */
        public void cancelAd() {
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Removing itself first makes the body run once, even though global layout callbacks repeat.
     * With permission already granted the flow runs at once; otherwise it continues in
     * onRequestPermissionsResult.
     */
    private class PermissionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            screenLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
            } else {
                //如果有升级，只显示升级的弹框，既然升级了，猜你喜欢就不返回了
                AZJApplicationConfig appConfig = ApplicationConfigManager.getInstance().getConfig();
                showOldVersionTip(appConfig);
                if (!checkAppUpdate(appConfig)) {
                    //应用更新，将优先不展示猜你喜欢
                    showGuessYouLike();
                }
            }
        }
    }

    private class LikeResultSubscriber extends BaseSubscriber {

        @Override
        public void onNext(Object o) {
            // The emitted object is cast to LikeResult, so any other type throws
            // ClassCastException; the result is handed to the outer activity's handleLikeResult.
            handleResult((LikeResult) o);
        }

        public void handleResult(LikeResult result) {
            handleLikeResult(result);
        }
    }

}
