/*
 * Walks the two-step change of a bound mobile against Backend. confirm sends a code, waits for the
 * sent toast, types either a given code or the code Backend recorded for the number, and commits.
 * The full test chains the profile screen, step 1 and step 2. Each started-for-result intent
 * builds the next activity, and the result codes are passed back in reverse order. The other tests
 * check that a wrong code, a number bound to another account and a malformed number are refused.
 * Sign-in goes through ActivityUserBindLoginTest.signIn.
 */
package com.yr.videos.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.azj.ui.activity.ActivityUserHome;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.manager.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the bound mobile: AZJActivityModifyMobile01 checks the current one by code, then
 * AZJActivityModifyMobile02 binds the new one by code.
 */
@RunWith(RobolectricTestRunner.class)
public class AZJActivityModifyMobileTest {

    /**
     * Started once for the class; the sms interval change below holds for all its tests.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        // The current mobile got its sign-in code moments before; the server may send it another.
        backend.catalog().getAsJsonObject("sms").addProperty("interval_seconds", 0);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() {
        Ui.resetStorage();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // The pause after setText lets listeners on the field react, for example by enabling or
        // disabling the send button.
        Ui.settle(400);
    }

    /** Sends a code to the mobile and commits with the given code, or with the one the SMS brought. */
    private static void confirm(Activity screen, String mobile, String code) {
        // Reset so the wait that follows matches only this send's toast, not one from an earlier
        // send.
        ShadowToast.reset();
        Ui.click(screen.findViewById(R.id.activity_user_bind_send));
        waitFor(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // A null code means using Backend.smsCode(mobile), the code the server actually sent.
        type(screen, R.id.activity_user_bind_code, code != null ? code : backend.smsCode(mobile));
        Ui.click(screen.findViewById(R.id.activity_user_bind_commit));
    }

    private static AZJActivityModifyMobile02 step2(String mobile) {
        // Built with no intent, starting directly at step 2.
        AZJActivityModifyMobile02 step2 = Robolectric.buildActivity(AZJActivityModifyMobile02.class).setup().get();
        type(step2, R.id.activity_user_bind_mobile, mobile);
        return step2;
    }

    @Test
    public void theMobileChangesFromTheProfile() {
        ActivityUserBindLoginTest.signIn(backend, "13800001515");
        ActivityUserHome home = Robolectric.buildActivity(ActivityUserHome.class).setup().get();
        Ui.click(home.findViewById(R.id.item_mobile_layout));
        // Confirming in the popup makes the profile screen start step 1 for a result.
        Ui.clickInPopup(R.id.mobile_bind_commit_view);
        IntentForResult toStep1 = shadowOf(home).getNextStartedActivityForResult();
        AZJActivityModifyMobile01 step1 = Robolectric.buildActivity(AZJActivityModifyMobile01.class, toStep1.intent).setup().get();
        // The number is masked to its first 3 and last 4 digits: 13800001515 shows as 138****1515.
        assertEquals("138****1515", text(step1.getWindow().getDecorView(), R.id.activity_user_bind_mobile));

        confirm(step1, "13800001515", null);
        // Step 1 starts step 2 only after the server accepts the code, so this waits for it.
        waitFor(() -> shadowOf(step1).peekNextStartedActivityForResult() != null);
        IntentForResult toStep2 = shadowOf(step1).getNextStartedActivityForResult();
        AZJActivityModifyMobile02 step2 = Robolectric.buildActivity(AZJActivityModifyMobile02.class, toStep2.intent).setup().get();
        type(step2, R.id.activity_user_bind_mobile, "13900001616");
        confirm(step2, "13900001616", null);
        waitFor(step2::isFinishing);

        // Results go innermost first, step 2 to step 1 and then step 1 to the profile, which then
        // shows 139****1616.
        shadowOf(step1).receiveResult(toStep2.intent, shadowOf(step2).getResultCode(), null);
        shadowOf(home).receiveResult(toStep1.intent, shadowOf(step1).getResultCode(), null);
        assertEquals("139****1616", text(home.getWindow().getDecorView(), R.id.item_mobile_view));
        assertEquals("13900001616", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void aWrongCodeForTheCurrentMobileIsRefused() {
        ActivityUserBindLoginTest.signIn(backend, "13800001717");
        AZJActivityModifyMobile01 step1 = Robolectric.buildActivity(AZJActivityModifyMobile01.class).setup().get();
        // Chooses a code that surely differs from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        confirm(step1, "13800001717", "000000".equals(backend.smsCode("13800001717")) ? "111111" : "000000");
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no step 2.
        assertNull(shadowOf(step1).getNextStartedActivityForResult());
    }

    @Test
    public void aMobileBoundToAnotherAccountIsRefused() {
        ActivityUserBindLoginTest.signIn(backend, "13900001818");
        // The first sign-in binds 13900001818 to one account; the second makes another account
        // current, and that account then tries to take the bound number.
        ActivityUserBindLoginTest.signIn(backend, "13800001919");
        AZJActivityModifyMobile02 step2 = step2("13900001818");
        confirm(step2, "13900001818", null);
        waitFor(() -> Ui.popup().isShowing()
                && Ui.findText(Ui.popup().getContentView(), "该手机号已绑定其他账号，您可以直接用该手机号登录") != null);
        // After the refusal the current user keeps its own number.
        assertEquals("13800001919", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void aMalformedNewMobileIsRefusedBeforeAnyRequest() {
        ActivityUserBindLoginTest.signIn(backend, "13800002020");
        // Seven digits are too short: send stays disabled, and commit toasts a format error
        // without finishing the screen.
        AZJActivityModifyMobile02 step2 = step2("1390000");
        View send = step2.findViewById(R.id.activity_user_bind_send);
        assertFalse(send.isEnabled());
        type(step2, R.id.activity_user_bind_code, "123456");
        Ui.click(step2.findViewById(R.id.activity_user_bind_commit));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(step2.isFinishing());
    }
}
