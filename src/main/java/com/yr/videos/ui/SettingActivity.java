/*
 * Settings screen that shows stored preferences and changes them: video quality, storage location,
 * downloads on mobile data, push, the switch_video_jump option, the cache size, cache clearing and
 * the update check. Each step that needs confirmation or waiting opens a dialog or a loading view
 * with a Bundle whose "action" string names the step. onShowAnimatorCompleted starts the work for
 * a loading action, and the observers end it with hideLoading and a result action.
 * onHideAnimatorCompleted then branches on that result action. The dialogs are created lazily and
 * shared with onBackPressed, and refreshSettings re-reads every preference on each onResume.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.message.PushAgent;
import com.yr.videos.AppContext;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.PushRegisterCallback;
import com.yr.videos.PrefsHelper;
import com.yr.videos.StoragePaths;
import com.yr.videos.R;
import com.yr.videos.bean.ApplicationConfigResult;
import com.yr.videos.bean.config.AZJVersionConfig;
import com.yr.videos.dialog.AZJCleanCacheWarningDialog;
import com.yr.videos.dialog.AZJDownloadNetworkWarningDialog;
import com.yr.videos.dialog.AZJUpdateDialog;
import com.yr.videos.manager.UserManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.PHSwitch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;

public class SettingActivity extends BaseActivityAZJ{

    @BindView( R.id.tv_path )
    protected TextView mPathText;
    @BindView( R.id.app_cache_size )
    protected TextView mCacheSize;
    @BindView( R.id.app_version )
    protected TextView mAppVersion;
    @BindView( R.id.quality_text )
    protected TextView mQText;
    @BindView( R.id.ll_path_bar )
    protected LinearLayout mPathBar;
    @BindView( R.id.switch_4G )
    protected PHSwitch mSwitch;
    @BindView( R.id.switch_video_jump)
    protected PHSwitch switch_video_jump;
    @BindView( R.id.switch_video_push)
    protected PHSwitch phSwitch;

    /**
     * Null until the matching get method first creates it; onBackPressed reads a null dialog as
     * not showing.
     */
    private AZJDownloadNetworkWarningDialog downloadWarningDialog;
    private AZJCleanCacheWarningDialog cleanCacheDialog;
    private AZJUpdateDialog updateDialog;
    /**
     * Created while the activity is constructed on the main thread, so refreshCacheSize's worker
     * thread can post its result back to the UI thread through it.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every return to this screen, so labels and switches match preferences that may
        // have changed while another screen was on top.
        refreshSettings();
    }


    @Override
    protected void initAllViews() {
        String versionName = AppUtil.getVersionName(this);
        mAppVersion.setText(versionName);
    }

    @Override
    protected void initAllDatum() {

    }

    @OnClick({R.id.select_qty})
    public void select_qty(View view){
        startActivity(new Intent(this,QltActivity.class));
    }

    @OnClick({R.id.switch_4G})
    public void switch_4G(View view){
        // With mobile downloads off, turning them on needs confirmation first; only the warning
        // dialog's ".r" result in onHideAnimatorCompleted stores true. Turning them off is stored
        // at once without a dialog.
        if(!PrefsHelper.get("NO_WIFI_DOWN",false)){
            showDownloadWarning();
        } else {
            mSwitch.setAutoCheck(false);
            PrefsHelper.put("NO_WIFI_DOWN",false);
        }
    }

    @OnClick(R.id.clear_cache_btn)
    public void clear_cache_btn(View view){
        Bundle bundle = new Bundle();
        bundle.putString("action","azj.clean.cache.warning.dialog");
        getCleanCacheDialog().show(bundle);
    }

    @OnClick(R.id.update_app_btn)
    public void update_app_btn(View view){
        Bundle bundle = new Bundle();
        bundle.putString("action","azj.check.update.loading");
        showLoading(bundle);
    }

    @OnClick(R.id.ll_path_bar)
    public void ll_path_bar(View view){
        startActivity(new Intent(this,PathSelectActivity.class));
    }

    /**
     * Recomputes the cache size, then copies each stored preference into its label or switch; no
     * preference is read anywhere else on this screen.
     */
    private void refreshSettings(){
        refreshCacheSize();
        String quality = PrefsHelper.get("quality",null);
        // A missing or blank quality is stored as "HD" and shown with the HD label. The checks
        // below then match nothing, because the local still holds the old value. An unknown value
        // such as "XYZ" leaves the label text as it was.
        if (quality == null || quality.trim().length() <= 0){
            mQText.setText("高清");
            PrefsHelper.put("quality","HD");
        }
        if("SD".equals(quality)){
            mQText.setText("标清");
        }
        if("HD".equals(quality)){
            mQText.setText("高清");
        }
        if("SHD".equals(quality)){
            mQText.setText("超清");
        }

        // The default is "phone", and any other stored value shows the SD card label.
        if ("phone".equals(PrefsHelper.get("sp_key_storage", "phone")))
            mPathText.setText("手机存储");
        else
            mPathText.setText("SD卡存储");

        // Keeps the switch's checked state and its auto-check flag in step with the stored
        // mobile-download flag.
        if(PrefsHelper.get("NO_WIFI_DOWN",false)){
            mSwitch.setAutoCheck(true);
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
            mSwitch.setAutoCheck(false);
        }

        // Push and switch_video_jump both default to on when nothing is stored.
        phSwitch.setChecked(PrefsHelper.get("enable_push",true));
        switch_video_jump.setChecked(PrefsHelper.get("sp_key_jump_start_video", true));
    }

    @OnCheckedChanged(R.id.switch_4G) void onChanged(boolean isChecked) {
        // Mirrors every checked change into auto-check, whether it comes from a tap or from
        // setChecked in refreshSettings or onHideAnimatorCompleted.
        mSwitch.setAutoCheck(isChecked);
    }

    @OnCheckedChanged(R.id.switch_video_push) void onPushSwitch(boolean isChecked){
        // Push is enabled only for a logged-in user switching it on; a checked switch while logged
        // out disables it. The stored flag still keeps the switch state in that case.
        if(UserManager.getInstance().isLoggedIn() && isChecked)
            PushAgent.getInstance(this).enable(new PushRegisterCallback());
        else
            PushAgent.getInstance(this).disable(new PushRegisterCallback());

        PrefsHelper.put("enable_push",isChecked);
    }

    @OnCheckedChanged(R.id.switch_video_jump) void onJumpSwitch(boolean isChecked){
        PrefsHelper.put("sp_key_jump_start_video", isChecked);
    }

    private void refreshCacheSize(){
        File cacheDir = new File(StoragePaths.CACHE_PATH);
        // Makes sure the cache directory exists before its size is measured.
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        // The cache size is computed off the main thread and shown via the handler
        new Thread(() -> {
            final String cacheSize = AppContext.getInstance().getCacheSize();
            handler.post(() -> {
                // The posted task can run after the binding's unbind has nulled mCacheSize, hence
                // the null check. An empty size keeps the previous text.
                if (mCacheSize != null && !TextUtils.isEmpty(cacheSize)){
                    mCacheSize.setText(cacheSize);
                }
            });
        }).start();
    }

    private void showDownloadWarning(){
        Bundle bundle = new Bundle();
        bundle.putString("action","azj.download.network.warning.dialog");
        getDownloadWarningDialog().show(bundle);
    }

    @OnClick({R.id.tool_bar_arrow})
    void onBack(View view){
        this.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHideAnimatorCompleted(Bundle bundle) {
        if(bundle != null && "azj.download.network.warning.dialog.l".equals( bundle.getString("action",null))){
        } else if(bundle != null && "azj.install.update".equals( bundle.getString("action",null))){
            String path = bundle.getString("path",null);
            // An install starts only when the bundle carries a non-blank path.
            if(path != null && path.trim().length() > 0){
                AppUtil.installApk(this,path);
            }
        } else if(bundle != null && "azj.download.network.warning.dialog.r".equals( bundle.getString("action",null))){
            // The only place the mobile-download flag becomes true, after the warning dialog is
            // confirmed.
            PrefsHelper.put("NO_WIFI_DOWN",true);
            mSwitch.setAutoCheck(true);
            mSwitch.setChecked(true);
        } else if(bundle != null && "azj.clean.cache.warning.dialog.l".equals( bundle.getString("action",null))){
        } else if(bundle != null && "azj.clean.cache.warning.dialog.r".equals( bundle.getString("action",null))){
            Bundle bundle_ = new Bundle();
            bundle_.putString("action","azj.clean.cache.loading");
            // Chains a loading view; its show completion in onShowAnimatorCompleted is what starts
            // the actual wipe.
            showLoading(bundle_);
        } else if(bundle != null && "azj.clean.cache.loading.error".equals( bundle.getString("action",null))){
            ToastUtil.showToast( "清理失败");
        } else if(bundle != null && "azj.clean.cache.loading.success".equals( bundle.getString("action",null))){
            ToastUtil.showToast( "清理成功");
            // Measures the size again so the label shows the cleared cache.
            refreshCacheSize();
        } else if(bundle != null && "azj.check.update.loading.error".equals( bundle.getString("action",null))){
            String message = bundle.getString("message");
            if(message == null){
                // Fallback for a bundle without a message, although both paths in
                // CheckUpdateObserver put one in.
                message = "请求失败，请重试";
            }
            ToastUtil.showToast( message);
        } else if(bundle != null && "azj.check.update.loading.success".equals( bundle.getString("action",null))){
            Serializable update = bundle.getSerializable("data");
            // Only a version config opens the update dialog; any other value under "data", or
            // none, is ignored.
            if(update instanceof AZJVersionConfig) {
                getUpdateDialog().showForConfig((AZJVersionConfig)update);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Uses the current accessors so a back press never creates a dialog. The first showing
        // dialog, checked in this order, is dismissed and uses up the press; the activity handles
        // back only when none is showing.
        AZJDownloadNetworkWarningDialog downloadWarningDialog = currentDownloadWarningDialog();
        if(downloadWarningDialog != null && downloadWarningDialog.isShowing()){
            downloadWarningDialog.dismiss();
            return;
        }
        AZJCleanCacheWarningDialog cleanCacheDialog = currentCleanCacheDialog();
        if(cleanCacheDialog != null && cleanCacheDialog.isShowing()){
            cleanCacheDialog.dismiss();
            return;
        }
        AZJUpdateDialog updateDialog = currentUpdateDialog();
        if(updateDialog != null && updateDialog.isShowing()){
            updateDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onShowAnimatorCompleted(Bundle bundle) {
        if(bundle != null && "azj.clean.cache.loading".equals( bundle.getString("action",null))){
            // Runs clearCache on an io thread and delivers the end on the main thread. AutoDispose
            // ties the subscription to the activity's lifecycle, so ClearCacheObserver is not run
            // after the activity goes away.
            Observable.<Object>create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    AppContext.getInstance().clearCache();
                    // No item is emitted, so ClearCacheObserver only ever sees onComplete, or
                    // onError if clearCache throws.
                    e.onComplete();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ClearCacheObserver());
        } else if(bundle != null && "azj.check.update.loading".equals( bundle.getString("action",null))){
            // The loading view is ended by CheckUpdateObserver's hideLoading calls, with a success
            // or error action.
            ApiHelper.checkUpdate(new CheckUpdateObserver());
        }
    }

    /**
     * Creates the dialog on first use and registers this activity as its window callback; later
     * calls reuse it, so its show and hide events reach the animator callbacks.
     */
    private AZJDownloadNetworkWarningDialog getDownloadWarningDialog() {
        if(downloadWarningDialog == null){
            downloadWarningDialog =  new AZJDownloadNetworkWarningDialog(this);
            downloadWarningDialog.addWindowCallback(this);
        }
        return downloadWarningDialog;
    }

    private AZJDownloadNetworkWarningDialog currentDownloadWarningDialog() {
        return downloadWarningDialog;
    }

    private AZJCleanCacheWarningDialog getCleanCacheDialog() {
        if(cleanCacheDialog == null){
            cleanCacheDialog =  new AZJCleanCacheWarningDialog(this);
            cleanCacheDialog.addWindowCallback(this);
        }
        return cleanCacheDialog;
    }

    private AZJCleanCacheWarningDialog currentCleanCacheDialog() {
        return cleanCacheDialog;
    }

    private AZJUpdateDialog getUpdateDialog() {
        if(updateDialog == null){
            updateDialog =  new AZJUpdateDialog(this);
            updateDialog.addWindowCallback(this);
        }
        return updateDialog;
    }

    private AZJUpdateDialog currentUpdateDialog() {
        return updateDialog;
    }

    /**
     * Turns the wipe's outcome into a hide action: an error leads to the failure toast, completion
     * to the success toast and a fresh size.
     */
    private class ClearCacheObserver extends BaseSubscriber<Object> {
        @Override
        public void onError(Throwable e) {
            Bundle bundle = new Bundle();
            bundle.putString("action","azj.clean.cache.loading.error");
            hideLoading(bundle);
        }

        @Override
        public void onComplete() {
            Bundle bundle = new Bundle();
            bundle.putString("action","azj.clean.cache.loading.success");
            hideLoading(bundle);
        }
    }

    /**
     * Maps the update check into one of two hide actions: success carrying the version config, or
     * error carrying a message.
     */
    private class CheckUpdateObserver extends BaseSubscriber {
        @Override
        public void onNext(Object configurationResult) {
            handleConfigResult((ApplicationConfigResult)configurationResult);
        }

        public void handleConfigResult(ApplicationConfigResult result){
            // A null result, missing data or missing version config, or mode 2, is all reported as
            // "already up to date" through the error action, so no update dialog opens.
            if(result == null || result.getData() == null || result.getData().getVertionConfig() == null || 2 == result.getData().getVertionConfig().getModeInt()){
                Bundle bundle = new Bundle();
                bundle.putString("action","azj.check.update.loading.error");
                bundle.putString("message","已是最新版本");
                hideLoading(bundle);
            } else {
                AZJVersionConfig config = result.getData().getVertionConfig();
                Bundle bundle = new Bundle();
                bundle.putString("action","azj.check.update.loading.success");
                bundle.putSerializable("data",config);
                hideLoading(bundle);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A network failure and a server error code each get their own message; any other
            // throwable gets the generic retry text.
            if(e instanceof AZJUnconnectNetworkException){
                Bundle bundle = new Bundle();
                bundle.putString("action","azj.check.update.loading.error");
                bundle.putString("message","网络连接失败，请重试");
                hideLoading(bundle);
            } else if(e instanceof AZJIllegalCodeException) {
                String message = ((AZJIllegalCodeException)e).getAZJMessage();
                // A blank server message, for example "  ", falls back to the generic retry text.
                if(message == null || message.trim().length() <= 0){
                    message = "请求失败，请重试";
                }
                Bundle bundle = new Bundle();
                bundle.putString("action","azj.check.update.loading.error");
                bundle.putString("message",message);
                hideLoading(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("action","azj.check.update.loading.error");
                bundle.putString("message","请求失败，请重试");
                hideLoading(bundle);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }
}
