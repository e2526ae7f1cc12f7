/*
 * Signs a user in with a mobile and an SMS code, and each request runs in two phases. A click
 * validates the input and calls showLoading with an "action" bundle. onShowAnimatorCompleted then
 * issues the ApiHelper call with a SendObserver or LoginObserver. Each observer answers through
 * hideLoading with a success or error action, and onHideAnimatorCompleted turns that into toasts,
 * the countdown, a dialog or the closing of the screen. The shared state is the SendCodeTimer,
 * which gates the send button, and one lazily made message dialog that the back key dismisses
 * first.
 */
package com.yr.azj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.yr.azj.R;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.SendCodeTimer;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.UserResult;
import com.yr.videos.dialog.AZJMessageDialog;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.util.ToastUtil;

/**
 * Sign-in by SMS code: the mobile gets a code (then a 60 s wait before the next), the code signs
 * in and UserManager keeps the user. Signed in, the screen closes with RESULT_LOGIN_DONE. The
 * requests run behind the loading popup; its show and hide events carry the "action".
 */
public class ActivityUserBind extends BaseActivityAZJ {

    /** The result of a sign-in that succeeded. */
    public static final int RESULT_LOGIN_DONE = 0xab;

    /**
     * Eleven characters: a three-character prefix from the listed families, then eight digits;
     * "13812345678" passes through 13[0-9], while a 10-digit number or one starting "12" fails.
     */
    private static final String MOBILE_PATTERN = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";

    protected EditText mEditTextMobile;
    protected EditText mEditTextCode;
    protected TextView mTextViewCommit;
    protected TextView mTextViewSend;
    protected ImageView mImageViewClean;

    private final SendCodeTimer timer = new SendCodeTimer();
    private AZJMessageDialog messageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.azj_activity_user_bind;
    }

    @Override
    protected void initAllViews() {
        // The send button goes to the timer, and updateButtons also reads timer.isRunning(), so
        // each re-check during a countdown leaves send disabled.
        timer.setView(mTextViewSend);
        // One watcher serves both fields, so an edit of either re-evaluates both buttons and the
        // clean icon.
        TextWatcher watcher = new InputWatcher();
        mEditTextMobile.addTextChangedListener(watcher);
        mEditTextCode.addTextChangedListener(watcher);
        // Sets the starting state: with both fields empty, send and commit are disabled and the
        // clean icon is invisible.
        updateButtons();
    }

    @Override
    protected void initAllDatum() {
    }

    public void onBindSendClicked(View view) {
        String mobile = mEditTextMobile.getText().toString().trim();
        if (!checkMobile(mobile)) return;
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("action", "azj.login.action.send");
        args.putString("mobile", mobile);
        // No request goes out here; it starts in onShowAnimatorCompleted once the popup is up,
        // which reads "mobile" back from this same bundle.
        showLoading(args);
    }

    public void onBindCommitClicked(View view) {
        String mobile = mEditTextMobile.getText().toString().trim();
        String code = mEditTextCode.getText().toString().trim();
        if (!checkMobile(mobile)) return;
        // The commit button is only enabled from six characters on, but this handler by itself
        // refuses only an empty code.
        if (code.isEmpty()) {
            ToastUtil.show("验证码输入不能为空");
            return;
        }
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("action", "azj.login.action.login");
        args.putString("mobile", mobile);
        args.putString("code", code);
        showLoading(args);
    }

    public void onLoginCleanClicked(View view) {
        mEditTextCode.setText("");
    }

    /**
     * onBackPressed closes an open message dialog first, so with the dialog showing this click
     * leaves the screen open.
     */
    public void onLoginCloseClicked(View view) {
        hideKeyboard();
        onBackPressed();
    }

    public void onLoginRootClicked(View view) {
        hideKeyboard();
    }

    @Override
    public void onShowAnimatorCompleted(Bundle args) {
        if (args == null) return;
        String action = args.getString("action");
        if ("azj.login.action.send".equals(action)) {
            // Type 1: a code for signing in.
            ApiHelper.sendSmsCode(args.getString("mobile"), "1", new SendObserver());
        } else if ("azj.login.action.login".equals(action)) {
            String deviceToken = PushAgent.getInstance(this).getRegistrationId();
            // ApiHelper.signIn saves the returned token before LoginObserver.onNext runs.
            ApiHelper.signIn(args.getString("mobile"), args.getString("code"), deviceToken, new LoginObserver());
        }
    }

    @Override
    public void onHideAnimatorCompleted(Bundle args) {
        if (args == null) return;
        String action = args.getString("action");
        String message = args.getString("message");
        if ("azj.login.action.send.success".equals(action)) {
            ToastUtil.show("短信验证码已发送，请注意查收");
            // The countdown starts only after the server accepted the send, so a failed send does
            // not lock the button.
            timer.start();
        } else if ("azj.login.action.send.error".equals(action)) {
            // errorArgs puts 0 here for network and other non-server failures; 2 means asked again
            // too soon and 3 the daily limit, and both get the dialog instead of a toast.
            int code = args.getInt("code");
            if (2 == code || 3 == code) {
                AZJMessageDialog dialog = getMessageDialog();
                dialog.setTitle("操作频繁");
                // The server's message wins when present; only a null message falls back to the
                // local text for code 2 or 3.
                dialog.setMessage(message != null ? message
                        : 2 == code ? "发送次数过于频繁，请稍后再试" : "发送次数已达上限，请明天再试");
                dialog.show(null);
            } else {
                // A blank message counts as none here, unlike the dialog branch, which replaces
                // only null.
                ToastUtil.show(message == null || message.trim().isEmpty() ? "验证码发送失败，请重试" : message);
            }
        } else if ("azj.login.action.login.success".equals(action)) {
            ToastUtil.show("登录成功");
            // LoginObserver has already saved the user, so the favourites refresh runs for the new
            // account; the result is set before finish() so the caller receives RESULT_LOGIN_DONE.
            FavoriteManager.getInstance().refresh();
            setResult(RESULT_LOGIN_DONE);
            finish();
        } else if ("azj.login.action.login.error".equals(action)) {
            ToastUtil.show(message == null || message.trim().isEmpty() ? "登录失败，请重试" : message);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first dismisses the rate-limit dialog; only a second press leaves the
        // screen.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /** Refuses an empty or malformed mobile with a toast. */
    private boolean checkMobile(String mobile) {
        if (mobile.isEmpty()) {
            ToastUtil.show("手机号输入不能为空");
            return false;
        }
        if (!mobile.matches(MOBILE_PATTERN)) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    /** Send needs a well-formed mobile and no countdown; commit also a 6-digit code. */
    private void updateButtons() {
        // Example: "13812345678" with no countdown enables send, and a code of "12345" keeps
        // commit off until a sixth character. The clean icon uses the untrimmed length, so a code
        // of spaces still shows it, and INVISIBLE keeps its space in the layout.
        boolean mobileOk = mEditTextMobile.getText().toString().trim().matches(MOBILE_PATTERN);
        mTextViewSend.setEnabled(mobileOk && !timer.isRunning());
        mTextViewCommit.setEnabled(mobileOk && mEditTextCode.getText().toString().trim().length() >= 6);
        mImageViewClean.setVisibility(mEditTextCode.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard hides whichever field has focus.
        if (imm != null) imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private AZJMessageDialog getMessageDialog() {
        if (messageDialog == null) messageDialog = new AZJMessageDialog(this);
        return messageDialog;
    }

    /**
     * The loading popup's hide bundle for a failed request: the server's code and message, or code
     * 0 with a message of its own.
     */
    private Bundle errorArgs(String action, Throwable e, String fallback) {
        Bundle args = new Bundle();
        args.putString("action", action);
        // Example: a server answer with code 3 gives code 3 and the server's message, a lost
        // connection gives code 0 and the network text, and any other failure gives code 0 and the
        // fallback.
        if (e instanceof AZJIllegalCodeException) {
            args.putInt("code", ((AZJIllegalCodeException) e).getAZJCode());
            args.putString("message", ((AZJIllegalCodeException) e).getAZJMessage());
        } else {
            args.putInt("code", 0);
            args.putString("message", e instanceof AZJUnconnectNetworkException ? "网络连接错误，请重试" : fallback);
        }
        return args;
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtons();
        }
    }

    private class SendObserver extends BaseSubscriber<SampleResult> {
        @Override
        public void onNext(SampleResult result) {
            Bundle args = new Bundle();
            args.putString("action", "azj.login.action.send.success");
            hideLoading(args);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading(errorArgs("azj.login.action.send.error", e, "验证码获取失败，请重试"));
        }
    }

    private class LoginObserver extends BaseSubscriber<UserResult> {
        @Override
        public void onNext(UserResult result) {
            // The user is saved before hideLoading, so it is already kept when the success branch
            // refreshes favourites and closes the screen.
            UserManager.getInstance().saveUser(result);
            Bundle args = new Bundle();
            args.putString("action", "azj.login.action.login.success");
            hideLoading(args);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading(errorArgs("azj.login.action.login.error", e, "登录失败，请重试"));
        }
    }
}
