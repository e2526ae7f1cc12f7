/*
 * Tests ActivityUserHome against a Backend started once for the class. It opens the page from the
 * mine tab header while signed out and while signed in, edits gender, nickname and avatar, and
 * presses the QQ and sign-out rows. It also restarts the server so it forgets the session.
 * profile() signs in through ActivityUserBindLoginTest.signIn, then builds the page directly.
 * Robolectric only records the activities a screen starts, so child screens such as the gender
 * picker and sign-in are built from those intents and their results handed back with
 * receiveResult.
 */
package com.yr.azj.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.yr.azj.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.manager.UserManager;
import com.yr.videos.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile page (ActivityUserHome), reached from the mine tab's header, and its edits against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserHomeTest {

    private static Backend backend;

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
    }

    /** The screen the mine tab's header opens. */
    private static Intent openFromMineHeader() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab press shows the mine page, so the test waits for its header to appear before
        // pressing it.
        Ui.click(main.findViewById(com.yr.videos.R.id.azj_main_navigation_tab_layout_04));
        waitFor(() -> main.findViewById(R.id.item_login_layout) != null);
        Ui.click(main.findViewById(R.id.item_login_layout));
        Intent intent;
        // Started intents that name no component are skipped, so the first one that names a screen
        // is returned.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertEquals(ActivityUserHome.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ActivityUserHome profile(String mobile) {
        ActivityUserBindLoginTest.signIn(backend, mobile);
        return Robolectric.buildActivity(ActivityUserHome.class).setup().get();
    }

    @Test
    public void theMineHeaderSendsASignedOutUserToSignIn() {
        // Opened while signed out, the page starts sign-in for a result and finishes itself.
        ActivityUserHome home = Robolectric.buildActivity(ActivityUserHome.class, openFromMineHeader()).setup().get();
        IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityUserBindLogin.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMineHeaderOpensTheProfile() {
        ActivityUserBindLoginTest.signIn(backend, "13800006666");
        ActivityUserHome home = Robolectric.buildActivity(ActivityUserHome.class, openFromMineHeader()).setup().get();
        View screen = home.getWindow().getDecorView();
        // For 13800006666 the nickname holds the last four digits, the shown mobile keeps the
        // first three and last four digits (138****6666), and gender reads as not set.
        assertEquals("用户6666", text(screen, R.id.item_nickname_view));
        assertEquals("138****6666", text(screen, R.id.item_mobile_view));
        assertEquals("未设置", text(screen, R.id.item_gender_view));
    }

    @Test
    public void aGenderChangeIsSaved() {
        ActivityUserHome home = profile("13800007777");
        Ui.click(home.findViewById(R.id.item_gender_layout));
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The gender picker is built from the intent the page started, so it receives the same
        // extras.
        ActivityUserHomeGender gender = Robolectric.buildActivity(ActivityUserHomeGender.class, started.intent).setup().get();
        Ui.click(gender.findViewById(R.id.item_gender_layout_02));
        Ui.click(gender.findViewById(R.id.header_title_commit));
        waitFor(gender::isFinishing);

        // The picker's own result code is passed back to the page, which then shows the new
        // gender; the stored value for the second option is 2.
        shadowOf(home).receiveResult(started.intent, shadowOf(gender).getResultCode(), null);
        assertEquals("女", text(home.getWindow().getDecorView(), R.id.item_gender_view));
        assertEquals(2, UserManager.getInstance().getUser().getGenderInt());
    }

    @Test
    public void aNicknameChangeIsSaved() {
        ActivityUserHome home = profile("13800008888");
        Ui.click(home.findViewById(R.id.item_nickname_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's field is prefilled with the current nickname, so finding that text locates
        // the field to overwrite before confirming.
        findText(dialog.getWindow().getDecorView(), "用户8888").setText("看剧的人");
        Ui.click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "看剧的人".equals(text(home.getWindow().getDecorView(), R.id.item_nickname_view)));
        assertEquals("看剧的人", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void anAvatarFromTheAlbumIsSaved() {
        ActivityUserHome home = profile("13800009999");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        // Registering an activity for an image ACTION_PICK makes the package manager resolve the
        // album intent.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        Ui.click(home.findViewById(R.id.item_avatar_layout));
        // The second choice in the selector popup is the album.
        Ui.clickInPopup(R.id.dialog_selector_02);
        // The pick request is started after later main-looper work, so the test waits for it
        // before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picture = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400×300 PNG is served for the picked URI; the avatar the app saves must come out as a
        // JPEG data URI.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(home.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> UserManager.getInstance().getUser().getAvatar().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void qqSignInAnswersCancelled() {
        ActivityUserHome home = profile("13800001212");
        Ui.click(home.findViewById(R.id.item_qq_layout));
        // The QQ row reports the cancel toast right away, and the row stays marked not bound.
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", text(home.getWindow().getDecorView(), R.id.item_qq_view));
    }

    @Test
    public void signingOutForgetsTheUser() {
        ActivityUserHome home = profile("13800001313");
        Ui.click(home.findViewById(R.id.item_logout_layout));
        // Sign-out takes effect at once: the user is gone and the page is closing.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(home.isFinishing());
    }

    /** The server answers code 9 for a session it doesn't know: the user is signed out here too. */
    @Test
    public void aSessionTheServerForgotSignsTheUserOut() throws Exception {
        ActivityUserHome home = profile("13800001414");
        // The restarted server knows no session, while the app still holds the one made by
        // profile().
        backend.stop();
        backend = Backend.start();
        Ui.click(home.findViewById(R.id.item_gender_layout));
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        ActivityUserHomeGender gender = Robolectric.buildActivity(ActivityUserHomeGender.class, started.intent).setup().get();
        Ui.click(gender.findViewById(R.id.item_gender_layout_01));
        Ui.click(gender.findViewById(R.id.header_title_commit));
        // The failed save raises the warning popup, and by then the user is already signed out.
        waitFor(() -> Ui.popup().isShowing() && findText(Ui.popup().getContentView(), "下线提醒") != null);
        assertFalse(UserManager.getInstance().isLogin());

        // Confirming the popup closes the gender screen and starts sign-in. Once its result
        // reaches the page, the page finishes too.
        Ui.clickInPopup(R.id.azj_dialog_warning_commit);
        waitFor(gender::isFinishing);
        assertEquals(ActivityUserBindLogin.class.getName(),
                shadowOf(gender).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(home).receiveResult(started.intent, shadowOf(gender).getResultCode(), null);
        assertTrue(home.isFinishing());
    }
}
