/*
 * Tests SettingActivity and the screens it opens, each test with fresh storage and its own
 * Backend. setUp starts the backend, makes Wi-Fi the active network and builds the settings screen
 * through a controller that tests keep. Tests tap through quality, storage path, mobile download,
 * push and skip switches, cache clearing and the update check, reading stored values through
 * PrefsHelper and dialogs through Ui.popup and clickInPopup. controller.pause().resume() stands
 * for coming back to settings, so that the screen reads its values again.
 */
package com.yr.videos.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CompoundButton;

import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.yr.videos.Ui.clickInPopup;
import static com.yr.videos.Ui.popup;
import static com.yr.videos.Ui.settle;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Settings screen's jobs, from its own intent, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Per test, not static: tests edit its catalog or stop it, and one test replaces it with a new
     * instance.
     */
    private Backend backend;
    private ActivityController<SettingActivity> controller;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        Ui.resetStorage();
        backend = Backend.start();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * A negative type means no active network (null info); otherwise a connected, available
     * network of that type with subtype 0.
     */
    private static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    private void click(int id) {
        Ui.click(settings.findViewById(id));
    }

    private Intent nextStarted() {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void qualityIsChosenOnItsScreenAndShownOnReturn() {
        // Before any choice, the label shows "高清" and the quality screen has the HD box selected.
        assertEquals("高清", text(settings.getWindow().getDecorView(), R.id.quality_text));
        click(R.id.select_qty);
        Intent intent = nextStarted();
        assertEquals(QltActivity.class.getName(), intent.getComponent().getClassName());
        QltActivity quality = Robolectric.buildActivity(QltActivity.class, intent).setup().get();
        assertTrue(quality.findViewById(R.id.hd_check_box).isSelected());

        Ui.click(quality.findViewById(R.id.shd_text));
        assertTrue(quality.findViewById(R.id.shd_check_box).isSelected());
        assertFalse(quality.findViewById(R.id.hd_check_box).isSelected());
        // Picking the super-HD row stores "SHD" under "quality" and moves the selection to its
        // box.
        assertEquals("SHD", PrefsHelper.get("quality", null));

        // Pausing and resuming settings is how returning from the quality screen is played, and
        // the label is read again there.
        controller.pause().resume();
        assertEquals("超清", text(settings.getWindow().getDecorView(), R.id.quality_text));
    }

    @Test
    public void phoneStorageIsChosenAndSetsTheVideoCacheFolder() {
        click(R.id.ll_path_bar);
        PathSelectActivity path = Robolectric.buildActivity(PathSelectActivity.class, nextStarted()).setup().get();
        // A marker value, so the check below proves the tap rewrote the folder.
        StoragePaths.videoCacheDir = "unset";

        Ui.click(path.findViewById(R.id.sd_text));

        assertEquals("phone", PrefsHelper.get("sp_key_storage", null));
        // Choosing phone storage stores "phone" and points the video cache at a video_cache
        // folder.
        assertTrue(StoragePaths.videoCacheDir.endsWith(File.separator + "video_cache" + File.separator));
        assertTrue(path.findViewById(R.id.sd_check_box).isSelected());
    }

    @Test
    public void mobileDownloadIsAllowedOnlyAfterConfirming() {
        CompoundButton mobile = settings.findViewById(R.id.switch_4G);

        // Turning the switch on first asks in a dialog; the left button declines, leaving the pref
        // false and the switch off.
        click(R.id.switch_4G);
        clickInPopup(R.id.network_still_btn_l);
        assertFalse(PrefsHelper.get("NO_WIFI_DOWN", false));
        assertFalse(mobile.isChecked());

        click(R.id.switch_4G);
        // The right button confirms, storing true and checking the switch.
        clickInPopup(R.id.network_still_btn_r);
        assertTrue(PrefsHelper.get("NO_WIFI_DOWN", false));
        assertTrue(mobile.isChecked());

        // Turning it off needs no dialog; passing true as the default makes the check prove a
        // false value was stored.
        click(R.id.switch_4G);
        assertFalse(PrefsHelper.get("NO_WIFI_DOWN", true));
        assertFalse(mobile.isChecked());
    }

    @Test
    public void pushAndSkipSwitchesAreStored() {
        click(R.id.switch_video_push);
        assertFalse(PrefsHelper.get("enable_push", true));
        // The push switch also writes false to a separate push preferences file, so both stores
        // are checked.
        assertFalse(settings.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("enabled", true));

        click(R.id.switch_video_jump);
        assertFalse(PrefsHelper.get("sp_key_jump_start_video", true));
    }

    @Test
    public void clearingTheCacheEmptiesItsFolder() throws Exception {
        // A 2048-byte file in the cache folder; after resume the size is measured again and shown
        // as 2048 / 1024 = "2.0KB".
        File cached = new File(StoragePaths.CACHE_PATH, "cards.json");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        controller.pause().resume();
        waitFor(() -> "2.0KB".equals(text(settings.getWindow().getDecorView(), R.id.app_cache_size)));

        click(R.id.clear_cache_btn);
        // The right button of the confirm dialog clears; afterwards the size reads "0B", the file
        // is gone and a toast confirms.
        clickInPopup(R.id.clean_cache_btn_r);

        waitFor(() -> "0B".equals(text(settings.getWindow().getDecorView(), R.id.app_cache_size)));
        assertFalse(cached.exists());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    /** Asks for the newest version and waits for the update dialog. */
    private void checkForUpdate() {
        click(R.id.update_app_btn);
        // The check runs asynchronously; wait until a popup holding the version view is showing.
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.update_version) != null);
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndInstalled() {
        checkForUpdate();
        // The backend catalog offers "v1.1", so the dialog offers an update.
        assertEquals("v1.1", text(popup().getContentView(), R.id.update_version));
        assertEquals("版本更新", text(popup().getContentView(), R.id.update_btn_commit_hint));

        // The first tap downloads; once done the same button reads "立即安装", and a second tap starts
        // the install.
        clickInPopup(R.id.update_btn_commit_layout);
        waitFor(() -> "立即安装".equals(text(popup().getContentView(), R.id.update_btn_commit_hint)));
        clickInPopup(R.id.update_btn_commit_layout);

        // The install intent is ACTION_VIEW with the APK MIME type.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aPackageWithTheWrongMd5IsNotInstalled() {
        // An md5 that does not match the served package makes the download fail its check: the
        // button offers "重新下载", a warning shows, no package is kept and nothing is started.
        backend.catalog().getAsJsonObject("version").addProperty("md5", "0123456789abcdef0123456789abcdef");
        checkForUpdate();

        clickInPopup(R.id.update_btn_commit_layout);
        waitFor(() -> "重新下载".equals(text(popup().getContentView(), R.id.update_btn_commit_hint)));

        assertEquals("下载出错", text(popup().getContentView(), R.id.update_warning_hint));
        assertFalse(new File(StoragePaths.videoDirectory, "video-install.apk").exists());
        assertNull(nextStarted());
    }

    @Test
    public void modeTwoIsReportedUpToDate() {
        // Mode 2 in the version entry is reported with the up-to-date toast instead of a dialog.
        backend.catalog().getAsJsonObject("version").addProperty("mode", 2);
        click(R.id.update_app_btn);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRequestOrNoNetworkIsReported() throws Exception {
        // With the backend stopped the request fails, which gives the network-failure toast.
        backend.stop();
        click(R.id.update_app_btn);
        waitFor(() -> "网络连接失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        Ui.resetStorage();
        backend = Backend.start();
        // Second case: a backend is running again, but no network is active.
        setNetwork(-1);
        // Clearing toasts so the wait below cannot pass on the toast from the first case.
        ShadowToast.reset();
        settle(1000);
        click(R.id.update_app_btn);
        waitFor(() -> "网络连接失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
