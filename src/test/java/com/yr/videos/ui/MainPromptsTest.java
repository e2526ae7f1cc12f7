/*
 * Robolectric tests that start MainActivity against one test backend shared by the class and check
 * the prompts it shows. setUp clears storage, saves a deep copy of the app config's param_config,
 * and waits until both the application config and the ad config have loaded. tearDown puts the
 * copy back, fetches again and waits until old_to_new_status reads 0, so a test that changes the
 * config leaves it as it found it. The helpers start the activity, look for text in the current
 * popup, and read which video page was opened next.
 */
package com.yr.videos.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.qq.e.comm.TestAd;
import com.qy.encrypt.CodeTableCreator;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.UrlEncrypt;
import com.yr.videos.AdShowCountStore;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.advertisement.ApplicationConfigManager;
import com.yr.videos.backend.Backend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.popup;
import static com.yr.videos.Ui.settle;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's prompts from the start: the storage request and the update, guess-you-like,
 * the interstitial, the back order ending in the exit warning, and the links a browser or a push
 * opens the app with.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPromptsTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static Backend backend;
    /**
     * The param_config saved before each test and restored in tearDown.
     */
    private JsonObject params;
    /**
     * The activity most recently built by start(Intent); the helpers read from it.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() {
        Ui.resetStorage();
        // deepCopy keeps the saved copy apart from later edits to the catalog.
        params = backend.catalog().getAsJsonObject("app_config").getAsJsonObject("param_config").deepCopy();
        waitFor(() -> ApplicationConfigManager.getInstance().getConfig() != null && AdConfigManager.getInstance().getConfig() != null);
    }

    @After
    public void tearDown() {
        backend.catalog().getAsJsonObject("app_config").add("param_config", params);
        ApplicationConfigManager.getInstance().fetch();
        // Waiting for 0 makes sure the restored config has landed before the next test starts.
        waitFor(() -> ApplicationConfigManager.getInstance().getConfig().getParamConfig().getOldToNewStatusInt() == 0);
    }

    private MainActivity start(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    private MainActivity start() {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home section title shows up only once the content has loaded.
        waitFor(() -> findText(main.getWindow().getDecorView(), "热播电视剧") != null);
        return main;
    }

    /** Storage granted and this version the newest, so the start goes on to guess-you-like. */
    private static void grantStorageAtTheNewestVersion() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // versionCode is written into the package info Robolectric keeps for the app, which is
        // where the app reads its own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
    }

    private static boolean showing(String text) {
        PopupWindow popup = popup();
        // True only when a popup exists, is showing, and contains the text.
        return popup != null && popup.isShowing() && findText(popup.getContentView(), text) != null;
    }

    private String nextVideo() {
        Intent intent;
        // Started intents without a component are skipped, until one with a component is found or
        // none remain.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) return null;
        assertEquals(VideoDesActivity.class.getName(), intent.getComponent().getClassName());
        // Returns "id/index"; a missing extra shows as "null".
        return intent.getStringExtra("id") + "/" + intent.getStringExtra("index");
    }

    @Test
    public void storageIsAskedOnTheFirstLayoutThenTheOldVersionTipAndTheUpdateShow() {
        start();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Storage is requested on the first start with request code 10001, before any popup
        // appears.
        assertEquals(10001, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertNull(popup());

        // Set after the start, when the application's own fetch of the configuration has landed,
        // so that fetch can't bring the old configuration back before the grant.
        backend.catalog().getAsJsonObject("app_config").getAsJsonObject("param_config").addProperty("old_to_new_status", "1");
        ApplicationConfigManager.getInstance().fetch();
        // The test waits until status 1 has been fetched, so the grant below sees it.
        waitFor(() -> ApplicationConfigManager.getInstance().getConfig().getParamConfig().getOldToNewStatusInt() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result is delivered directly, as the system would deliver it after the user grants
        // the permission.
        main.onRequestPermissionsResult(10001, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowToast.showedToast("当前版本过低，请点击安装新版本"));
        assertTrue(showing("新版本：修复了一些问题，播放更流畅。"));
        // The update is optional: back closes it before anything else.
        main.onBackPressed();
        assertFalse(popup().isShowing());
        // Meanwhile the tip's download of the new version ends in its installer.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The installer is started from the application context, so the application's started
            // activities are polled for an APK-typed intent.
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
    }

    @Test
    public void guessYouLikeShowsOnTheFirstTwoLaunchesAndATapOpensTheVideo() {
        grantStorageAtTheNewestVersion();
        start();
        waitFor(() -> showing("春日便利店"));
        // ShadowLog captures the analytics log lines, so the popup's show event can be checked by
        // its message.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("event guess_popup_show")));
        View title = findText(popup().getContentView(), R.id.item_video_title_view, "春日便利店");
        // The title view itself isn't the clickable part; its parent row is.
        Ui.click((View) title.getParent());
        assertFalse(popup().isShowing());
        // The tapped item is video 103; the index isn't checked.
        assertTrue(nextVideo().startsWith("103/"));

        start();
        waitFor(() -> showing("春日便利店"));
        PopupWindow second = popup();
        second.dismiss();
        // On the third launch popup() still returns the second, dismissed window, which shows that
        // no new popup appeared.
        start();
        settle(1000);
        assertTrue(popup() == second && !second.isShowing());
    }

    @Test
    public void aFailedGuessRequestShowsNothing() throws Exception {
        grantStorageAtTheNewestVersion();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the guess request fails.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The requests run on one thread here, so the test can wait until the guess has been tried
        // while this test's network is still gone.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // Every IO-scheduled task now runs on this one thread, in order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            settle(1000);
            // An empty task submitted last finishes only after every earlier task, so get() blocks
            // until the guess attempt has ended.
            io.submit(() -> { }).get();
        } finally {
            // Restored in finally so later tests get the default IO scheduler even if this one
            // fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
            io.shutdown();
        }
        settle(1000);
        assertNull(popup());
        // The failed request still counts once toward the guess load total.
        assertEquals(1, PrefsHelper.getInt("sp_key_guess_you_like_load_sum", 0));
        // The failure neither shows a popup nor closes the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void withNoAdNothingInterruptsAndBackEndsInTheExitWarningWhichExits() {
        start();
        // Six seconds passes the interstitial's five-second mark; with no TestAd queued, no popup
        // shows.
        settle(6000);
        assertNull(popup());

        main.onBackPressed();
        assertTrue(showing("确定要退出" + main.getString(R.string.videos_res_string_app_name)));
        settle(1000);
        View dialog = popup().getContentView();
        // Neither ad container shows, and no exit ad show is counted.
        assertEquals(View.GONE, dialog.findViewById(R.id.azj_advertisement_gdt_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.azj_advertisement_tt_container).getVisibility());
        assertTrue(AdShowCountStore.getInstance().getCountMap("exit").isEmpty());

        // The right button exits and finishes the activity.
        Ui.clickInPopup(R.id.application_exit_warning_btn_r);
        assertTrue(main.isFinishing());
    }

    /** Shown again, the exit warning leaves the exit ads' config, which the app keeps once, as it was. */
    @Test
    public void theExitWarningShownTwiceLeavesItsAdConfigAsItWas() {
        start();
        settle(6000);
        // The same list object is kept, so any change the two showings make to it would show in
        // its size.
        List<?> supply = AdConfigManager.getInstance().getConfig().getAZJAdvertisementHostExit().getSupply();
        int size = supply.size();
        for (int i = 0; i < 2; i++) {
            main.onBackPressed();
            assertTrue(showing("确定要退出" + main.getString(R.string.videos_res_string_app_name)));
            settle(1000);
            // The left button closes the warning without exiting, so the loop can show it again.
            Ui.clickInPopup(R.id.application_exit_warning_btn_l);
        }
        assertEquals(size, supply.size());
    }

    @Test
    public void anInterstitialShowsFiveSecondsAfterTheStartAndBackClosesItFirst() {
        start();
        TestAd.setNext("插屏", "广告", null, null);
        // At three seconds nothing has shown yet; two seconds later, at five, the interstitial
        // with its close button appears.
        settle(3000);
        assertNull(popup());
        settle(2000);
        waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.insert_advertisement_close) != null);

        // The first back press closes the interstitial; the second opens the exit warning, found
        // by its cancel text.
        main.onBackPressed();
        assertFalse(popup().isShowing());
        main.onBackPressed();
        assertTrue(showing("取消"));
    }

    @Test
    public void aBrowserLinkOrAPushOpensItsVideo() {
        UrlEncrypt cipher = new UrlEncrypt(new String(new RandomGetter().get64Bytes1()).toCharArray());
        // Each link is encrypted with a new random code table, so the check rests on decryption
        // rather than on one fixed string.
        String link = cipher.encrypt("id=102&index=3", new CodeTableCreator().getTableByRandom(new SecureRandom(), 32));
        // The encrypted pair goes in under "browser_par" and opens video 102 at episode 3.
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("browser_par", link));
        assertEquals("102/3", nextVideo());

        // A pair with an empty value opens the video at its first episode.
        link = cipher.encrypt("id=102&index=", new CodeTableCreator().getTableByRandom(new SecureRandom(), 32));
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("browser_par", link));
        // The empty index arrives as an empty string after the slash.
        assertEquals("102/", nextVideo());

        // A push sends plain "id" and "index" extras, marked with "is_notification".
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("is_notification", true).putExtra("id", "105").putExtra("index", "2"));
        assertEquals("105/2", nextVideo());
    }
}
