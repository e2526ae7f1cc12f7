/*
 * Drives ActivityUserBindLogin against a Backend started once for the class, reading the code the
 * server would text from backend.smsCode. The static helpers type, sendCode and signIn are also
 * used by ActivityUserHomeTest. Each step settles the main looper, then waits for a toast, a popup
 * or the screen finishing, because requests complete on background threads. The tests cover
 * sign-in reached by favouriting while signed out, the user surviving a new Application, refusal
 * of empty or malformed numbers before any request, a wrong code, and the server's resend limits.
 */
package com.yr.azj.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.yr.azj.R;
import com.yr.videos.ApiHelper;
import com.yr.videos.AppContext;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.UserResult;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.UserManager;
import com.yr.videos.ui.VideoDesActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import io.reactivex.observers.TestObserver;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in by SMS code (ActivityUserBindLogin, as NavigationManager opens it), against the backend
 * stand-in, whose SMS inbox is Backend.smsCode.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserBindLoginTest {

    /**
     * A single server serves every test in the class: it is started before the first test and
     * stopped after the last.
     */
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
        // Every test starts with an emptied external storage folder.
        Ui.resetStorage();
    }

    static void type(ActivityUserBindLogin login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
        // Settling 400 ms after setting the text lets any work the text change posted, delayed or
        // not, run before the next press.
        Ui.settle(400);
    }

    /** Asks for a code for the mobile on the sign-in screen and waits until the screen has it. */
    static void sendCode(ActivityUserBindLogin login, String mobile) {
        type(login, R.id.activity_user_bind_mobile, mobile);
        // Clearing the toasts first means the wait below can only match a toast raised by this
        // press, not one left over from an earlier send.
        ShadowToast.reset();
        Ui.click(login.findViewById(R.id.activity_user_bind_send));
        waitFor(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in on the screen with the code the SMS brought, and waits until it closes. */
    static void signIn(Backend backend, ActivityUserBindLogin login, String mobile) {
        sendCode(login, mobile);
        // The code is read from the server only after it has confirmed the send, so a code has
        // been issued for this mobile.
        type(login, R.id.activity_user_bind_code, backend.smsCode(mobile));
        Ui.click(login.findViewById(R.id.activity_user_bind_commit));
        // A successful sign-in closes the screen, so isFinishing turning true marks the end;
        // Ui.waitFor fails after 10 s of real time.
        waitFor(login::isFinishing);
    }

    /** Signs in through a sign-in screen of its own (the other account tests start with it). */
    public static void signIn(Backend backend, String mobile) {
        signIn(backend, open(), mobile);
    }

    private static ActivityUserBindLogin open() {
        // setup() takes the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(ActivityUserBindLogin.class).setup().get();
    }

    @Test
    public void favouritingSignedOutLeadsThroughSignInAndThenWorks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDesActivity.class).putExtra("id", "101");
        VideoDesActivity detail = Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();
        // The title comes from the server, so the test waits for it before pressing the favourite
        // tool.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "长街夜行") != null);
        View favourite = detail.findViewById(com.yr.videos.R.id.video_detail_tools_collection);
        Ui.click(favourite);

        IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ActivityUserBindLogin.class.getName(), started.intent.getComponent().getClassName());
        // While signed out, pressing favourite starts the sign-in screen for a result with this
        // request code instead of favouriting.
        assertEquals(12031, started.requestCode);
        ActivityUserBindLogin login = Robolectric.buildActivity(ActivityUserBindLogin.class, started.intent).setup().get();
        signIn(backend, login, "13800001111");
        // After signing in, the login screen sets this result code. Handing it back to the detail
        // screen below lets the second press favourite.
        assertEquals(0xab, shadowOf(login).getResultCode());
        assertEquals("13800001111", UserManager.getInstance().getUser().getMobile());

        shadowOf(detail).receiveResult(started.intent, 0xab, null);
        Ui.click(favourite);
        // The favourite is written locally under the video id, which is the signal that the second
        // press worked.
        waitFor(() -> HVideoHelp.HELP.isExist("101"));
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(favourite.isSelected());
    }

    /** A restart: preferences written out, then read afresh by a new Application. */
    @Test
    public void theUserSurvivesANewApplication() throws Exception {
        signIn(backend, "13800002222");
        // QueuedWork.waitToFinish flushes pending SharedPreferences writes to disk. Nulling
        // ContextImpl's sSharedPrefsCache forces the next read to load from the file rather than
        // from memory.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        Application app = new AppContext();
        // The new AppContext is attached to the running application's base context before
        // onCreate, so it reads the same preference files the first instance wrote.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();

        assertEquals("13800002222", UserManager.getInstance().getUser().getMobile());
        // The server still knows the user by the kept token.
        TestObserver<UserResult> profile = new TestObserver<>();
        ApiHelper.modifyUserInfo(null, null, 2, profile);
        // The wait ends on either a value or an error; assertNoErrors then turns an error into a
        // failure, and the value must carry the mobile that signed in.
        waitFor(() -> profile.valueCount() + profile.errorCount() > 0);
        profile.assertNoErrors();
        assertEquals("13800002222", profile.values().get(0).getData().getMobile());
    }

    @Test
    public void anEmptyOrMalformedNumberIsRefusedBeforeAnyRequest() {
        ActivityUserBindLogin login = open();
        View send = login.findViewById(R.id.activity_user_bind_send);
        // performClick runs the listener even on a disabled view, which is how the empty-number
        // toast is reached.
        assertFalse(send.isEnabled());
        Ui.click(send);
        assertEquals("手机号输入不能为空", ShadowToast.getTextOfLatestToast());

        // The number has eleven digits but is still refused by the format check, both for sending
        // a code and for committing.
        type(login, R.id.activity_user_bind_mobile, "12800003333");
        assertFalse(send.isEnabled());
        Ui.click(send);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.activity_user_bind_code, "123456");
        Ui.click(login.findViewById(R.id.activity_user_bind_commit));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // After a full second of settling, the server must have issued no code for this number and
        // nobody may be signed in.
        Ui.settle(1000);
        assertNull(backend.smsCode("12800003333"));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aWrongCodeIsRefused() {
        ActivityUserBindLogin login = open();
        sendCode(login, "13800004444");
        // Picks a code that cannot match the issued one: 111111 if the server chose 000000,
        // otherwise 000000.
        String wrong = "000000".equals(backend.smsCode("13800004444")) ? "111111" : "000000";
        type(login, R.id.activity_user_bind_code, wrong);
        Ui.click(login.findViewById(R.id.activity_user_bind_commit));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open and the user signed out.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /**
     * The server refuses a code asked for again within its interval (2), and past its daily
     * limit (3); the screen says so in a message dialog.
     */
    @Test
    public void tooFrequentAndDailyLimitAreShown() {
        // The first send succeeds; a second screen asking right away for the same number is
        // refused by the resend interval.
        sendCode(open(), "13800005555");
        ActivityUserBindLogin again = open();
        type(again, R.id.activity_user_bind_mobile, "13800005555");
        Ui.click(again.findViewById(R.id.activity_user_bind_send));
        waitForMessage("发送次数过于频繁，请稍后再试");

        // Setting the catalog's interval to 0 leaves only the daily limit in force for the sends
        // that follow.
        backend.catalog().getAsJsonObject("sms").addProperty("interval_seconds", 0);
        ActivityUserBindLogin login = open();
        // Four passes with sent running from 1 to 4, each waiting for the sent toast. Together
        // with the first send above, that makes five accepted sends, so the press after the loop
        // is the one the daily limit refuses.
        for (int sent = 1; sent < 5; sent++) {
            sendCode(login, "13800005555");
            Ui.settle(60_000);
        }
        Ui.click(login.findViewById(R.id.activity_user_bind_send));
        waitForMessage("今日发送次数已达上限，请明天再试");
    }

    /**
     * The wait also requires the popup to be showing and to contain the message, since Ui.popup
     * returns the last popup, which may be an older one or none.
     */
    static void waitForMessage(String message) {
        waitFor(() -> Ui.popup() != null && Ui.popup().isShowing()
                && findText(Ui.popup().getContentView(), message) != null);
    }
}
