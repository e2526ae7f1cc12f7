/*
 * Lets the user replace the phone number bound to the account by entering a new number and an SMS
 * code. Text watchers cap the two fields at 11 and 6 characters and post a delayed message to
 * ValidationHandler, which enables the send and commit buttons only when the number matches the
 * pattern (and, for commit, the code has six characters). Each button tap packs an action Bundle
 * into showLoading, and onShowAnimatorCompleted turns it into an ApiHelper request. The two
 * subscribers report back through hideLoading with a result action. onHideAnimatorCompleted turns
 * that action into a toast, a dialog, the countdown timer, or the stored number and a finished
 * screen.
 */
package com.yr.videos.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.SendCodeTimer;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.dialog.AZJMessageDialog;
import com.yr.videos.manager.UserManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.util.ToastUtil;

import java.net.ConnectException;

/**
 * 功能：修改绑定手机号界面类
 */
public class AZJActivityModifyMobile02 extends BaseActivityAZJ {

    /**
     * AZJActivityModifyMobile02_ViewBinding, in the same package, assigns these fields directly,
     * so they need package or wider access; they are null again after unbind.
     */
    @BindView(R.id.activity_user_bind_mobile)
    protected EditText mEditTextMobile;
    @BindView(R.id.activity_user_bind_code)
    protected EditText mEditTextCode;
    @BindView(R.id.activity_user_bind_commit)
    protected TextView mTextViewCommit;
    @BindView(R.id.activity_user_bind_clean)
    protected ImageView mImageView;
    @BindView(R.id.activity_user_bind_send)
    protected TextView mTextViewSend;

    /**
     * Created on first use and tied to the send button; ValidationHandler reads isRunning, and
     * onDestroy cancels it.
     */
    private SendCodeTimer sendTimer;
    /**
     * Created on first use from a text watcher, so it is bound to the main thread's looper; it
     * only ever carries VALIDATE_MSG.
     */
    private ValidationHandler handler;

    @Override
    protected void initAllViews() {
        this.mEditTextMobile.setOnFocusChangeListener(new FocusChangeListener());
        this.mEditTextMobile.addTextChangedListener(new MobileTextWatcher());
        this.mEditTextCode.setOnFocusChangeListener(new FocusChangeListener());
        this.mEditTextCode.addTextChangedListener(new CodeTextWatcher());
        // Both buttons start disabled; only ValidationHandler turns them on, after an edit to
        // either field.
        this.mTextViewCommit.setEnabled(false);
        this.mTextViewSend.setEnabled(false);
    }

    @Override
    protected void initAllDatum() {
    }

    private SendCodeTimer getSendTimer() {
        if(null==sendTimer){
            sendTimer = new SendCodeTimer();
            sendTimer.setView(mTextViewSend);
        }
        return sendTimer;
    }

    private ValidationHandler getHandler() {
        if (null == handler) {
            handler = new ValidationHandler();
        }
        return handler;
    }

    /**
     * Does no validation of its own: it relies on the send button being enabled only after
     * ValidationHandler has accepted the number.
     */
    @OnClick(R.id.activity_user_bind_send)
    public void onBindSendClicked(View view) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null!=imm){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        String mobile = this.mEditTextMobile.getText().toString();
        Bundle args = new Bundle();
        args.putString("action", "azj.login.action.send");
        args.putString("mobile", mobile);
        // The request is not made here. showLoading hands args back through
        // onShowAnimatorCompleted, which dispatches on the "action" key.
        showLoading(args);
    }

    /**
     * Hides the keyboard, then goes through this class's onBackPressed, so a visible message
     * dialog is dismissed instead of the screen closing.
     */
    @OnClick(R.id.activity_user_bind_back)
    public void onLoginCloseClicked(View view) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null!=imm){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        onBackPressed();
    }

    /**
     * Repeats the checks because ValidationHandler runs 320 ms after the last edit, so the button
     * can still be enabled for a number that was just changed; here the code only has to be
     * non-blank, while enabling the button needs six characters.
     */
    @OnClick(R.id.activity_user_bind_commit)
    public void onBindCommitClicked(View view) {
        String mobile = this.mEditTextMobile.getText().toString();
        String code = this.mEditTextCode.getText().toString();
        if (0 >= mobile.trim().length()) {
            ToastUtil.show("手机号输入不能为空");
            return;
        }
        // The number must be exactly 11 digits whose first three fit one of the listed prefixes:
        // "13812345678" passes as "138" plus eight digits, while "15412345678" fails because 15
        // may not be followed by 4.
        if (!mobile.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$")) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        if (0 >= code.trim().length()) {
            ToastUtil.show("验证码输入不能为空");
            return;
        }
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null!=imm){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // onShowAnimatorCompleted reads "mobile" and "code" from this bundle under the bind
        // action.
        Bundle args = new Bundle();
        args.putString("action", "azj.login.action.bind");
        args.putString("operate", String.valueOf(1));
        args.putString("mobile", mobile);
        args.putString("code", code);
        showLoading(args);
    }

    /**
     * Tapping the background only dismisses the soft keyboard.
     */
    @OnClick(R.id.activity_user_bind_root)
    public void onLoginRootClicked(View view) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null!=imm){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @OnClick(R.id.activity_user_bind_clean)
    public void onLoginCleanClicked(View view) {
        // Clears only the code field; CodeTextWatcher then hides this clear icon and schedules
        // revalidation, which disables commit.
        this.mEditTextCode.setText("");
    }

    /**
     * Debounced validator: it ignores the message contents and recomputes both button states from
     * the current text of the two fields each time VALIDATE_MSG arrives.
     */
    @SuppressLint("HandlerLeak")
    private class ValidationHandler extends Handler {
        public final static int VALIDATE_MSG = 443;

        public void cancel() {
            removeMessages(VALIDATE_MSG);
        }

        @Override
        public void handleMessage(Message msg) {
            String mobile = AZJActivityModifyMobile02.this.mEditTextMobile.getText().toString();
            String code = AZJActivityModifyMobile02.this.mEditTextCode.getText().toString();
            // A blank or badly formed number disables both buttons, whatever the code or timer
            // state.
            if (0 >= mobile.trim().length()) {
                AZJActivityModifyMobile02.this.mTextViewCommit.setEnabled(false);
                AZJActivityModifyMobile02.this.mTextViewSend.setEnabled(false);
                return;
            }
            if (!mobile.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$")) {
                AZJActivityModifyMobile02.this.mTextViewCommit.setEnabled(false);
                AZJActivityModifyMobile02.this.mTextViewSend.setEnabled(false);
                return;
            }
            // With a valid number, a code of "12345" leaves commit disabled and "123456" enables
            // it.
            AZJActivityModifyMobile02.this.mTextViewCommit.setEnabled(6 <= code.trim().length());
            // Send is enabled only while no countdown is running.
            AZJActivityModifyMobile02.this.mTextViewSend.setEnabled(!AZJActivityModifyMobile02.this.getSendTimer().isRunning());
        }
    }

    /**
     * Keeps the mobile field at 11 characters and schedules validation after each edit.
     */
    private class MobileTextWatcher implements TextWatcher {
        private final int mobileLength = 11;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null == s) {
                return;
            }
            String text = s.toString();
            // Drops the surplus from the end of the inserted text and keeps its leading
            // characters. Example: ten digits, cursor at the end, "789" pasted: start 10, count 3,
            // length 13, surplus 2, selection 10 + (3 - 2) = 11, result substring(0, 11) +
            // substring(13), so only "7" stays and the cursor goes to 11. setText fires this
            // watcher again, but the text is then 11 long and passes through.
            if (11 < text.length()) {
                int selection = start + (count - (text.length() - 11));
                text = text.substring(0, selection) + text.substring(selection + text.length() - 11);
                AZJActivityModifyMobile02.this.mEditTextMobile.setText(text);
                AZJActivityModifyMobile02.this.mEditTextMobile.setSelection(selection);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing the pending message first makes validation run once, 320 ms after the last
            // edit, rather than once per keystroke.
            getHandler().removeMessages(ValidationHandler.VALIDATE_MSG);
            getHandler().sendEmptyMessageDelayed(ValidationHandler.VALIDATE_MSG, 320);
        }
    }

    /**
     * Same trimming as MobileTextWatcher with a limit of 6, plus toggling the clear icon.
     */
    private class CodeTextWatcher implements TextWatcher {
        private final int codeLength = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null == s) {
                return;
            }
            String text = s.toString();
            // Example: "12345" with "678" pasted at the end gives surplus 2 and selection 5 + (3 -
            // 2) = 6, leaving "123456".
            if (6 < text.length()) {
                int selection = start + (count - (text.length() - 6));
                text = text.substring(0, selection) + text.substring(selection + text.length() - 6);
                AZJActivityModifyMobile02.this.mEditTextCode.setText(text);
                AZJActivityModifyMobile02.this.mEditTextCode.setSelection(selection);
            }
            // Uses the text after trimming, so the clear icon is visible only when the code field
            // holds non-blank text.
            AZJActivityModifyMobile02.this.mImageView.setVisibility(0 == (text.trim().length()) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            getHandler().removeMessages(ValidationHandler.VALIDATE_MSG);
            getHandler().sendEmptyMessageDelayed(ValidationHandler.VALIDATE_MSG, 320);
        }
    }

    /**
     * Shared by both fields; when one loses focus with bad content it only shows a toast and
     * neither returns focus nor blocks anything.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == AZJActivityModifyMobile02.this.mEditTextMobile) {
                if (hasFocus == false) {
                    String mobile = AZJActivityModifyMobile02.this.mEditTextMobile.getText().toString();
                    if (0 >= mobile.trim().length()) {
                        ToastUtil.show("手机号输入不能为空");
                        return;
                    }
                    if (!mobile.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$")) {
                        ToastUtil.show("手机号格式不正确");
                        return;
                    }
                }
            }
            if (v == AZJActivityModifyMobile02.this.mEditTextCode) {
                if (hasFocus == false) {
                    String code = AZJActivityModifyMobile02.this.mEditTextCode.getText().toString();
                    if (0 >= code.trim().length()) {
                        ToastUtil.show("验证码输入不能为空");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Null args or an unknown action do nothing. The send branch passes the type as the string
     * "2". The bind branch sends the new number from args first and the number stored in
     * UserManager second, with the code and the push registration id.
     */
    @Override
    public void onShowAnimatorCompleted(Bundle args) {
        if (null != args && "azj.login.action.send".equals(args.getString("action"))) {
            String mobile = args.getString("mobile");
            int codeType = 2;
            ApiHelper.sendCode(mobile, String.valueOf(codeType), new SendCodeCallback());
            return;
        }
        if (null != args && "azj.login.action.bind".equals(args.getString("action"))) {
            String mobile = UserManager.getInstance().getUserInfo().getMobile();
            String code = args.getString("code");
            String deviceToken = PushAgent.getInstance(this).getRegistrationId();
            ApiHelper.bindMobile(args.getString("mobile"), mobile, code, deviceToken, new BindCallback());
            return;
        }
    }

    @Override
    public void onHideAnimatorCompleted(Bundle args) {
        // Results come back via hideLoading from the callbacks. The bind result actions use the
        // "azj.bind" prefix, not "azj.login", and must match the callbacks exactly.
        if (null != args && "azj.login.action.send.success".equals(args.getString("action"))) {
            ToastUtil.show("短信验证码已发送，请注意查收");
            // Starts the countdown on the send button; later ValidationHandler runs keep send
            // disabled while it is running.
            getSendTimer().start();
            return;
        }
        if (null != args && "azj.login.action.send.error".equals(args.getString("action"))) {
            // getInt gives -1 when "code" is absent; the subscribers put 0 for network and other
            // failures, so only server codes 2 and 3 carried by AZJIllegalCodeException reach the
            // dialog branches.
            int resultCode = args.getInt("code", -1);
            String error = args.getString("message");
            if (2 == resultCode) {
                // 操作频繁
                AZJMessageDialog dialog = getMessageDialog();
                dialog.setTitle("操作频繁");
                // Here only a null message is replaced; a blank server message is shown as is,
                // while the toast branch below also replaces blank text.
                error = null == error ? "发送次数过于频繁，请稍后再试" : error;
                dialog.setMessage(error);
                dialog.show(null);
            } else if (3 == resultCode) {
                // 操作频繁
                AZJMessageDialog dialog = getMessageDialog();
                dialog.setTitle("操作频繁");
                error = null == error ? "发送次数已达上限，请明天再试" : error;
                dialog.setMessage(error);
                dialog.show(null);
            } else {
                error = null == error || 0 >= error.trim().length() ? "验证码发送失败，请重试" : error;
                ToastUtil.show(error);
            }
            return;
        }
        if (null != args && "azj.bind.action.bind.success".equals(args.getString("action"))) {
            ToastUtil.show("绑定修改成功");
            // Stores the number now in the field rather than the one read from the bind bundle,
            // then reports RESULT_OK to the caller before finishing.
            UserManager.getInstance().setMobile(mEditTextMobile.getText().toString());
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        if (null != args && "azj.bind.action.bind.error".equals(args.getString("action"))) {
            int resultCode = args.getInt("code", -1);
            // Code 2 gets a fixed message; the server text is not used in this branch.
            if (2 == resultCode) {
                // 手机号已绑定其他账号
                AZJMessageDialog dialog = getMessageDialog();
                dialog.setTitle("绑定失败");
                dialog.setMessage("该手机号已绑定其他账号，您可以直接用该手机号登录");
                dialog.show(null);
            } else {
                String error = args.getString("message");
                error = null == error || 0 >= error.trim().length() ? "绑定失败，请重试" : error;
                ToastUtil.show(error);
            }
            return;
        }
    }

    /**
     * Subscriber for the send-code request. Every outcome, including failure, ends in hideLoading
     * with a "send" action, so the animator shown on click is always closed.
     */
    private class SendCodeCallback extends BaseSubscriber {
        @Override
        public void onNext(Object response) {
            // The response must be a SampleResult; its content is never read, so any delivered
            // response counts as success.
            handleSendSuccess((SampleResult) response);
        }

        public void handleSendSuccess(SampleResult response) {
            Bundle args = new Bundle();
            args.putString("action", "azj.login.action.send.success");
            AZJActivityModifyMobile02.this.hideLoading(args);
        }

        @Override
        public void onError(Throwable e) {
            // Network failures get code 0, so onHideAnimatorCompleted shows this text in a toast
            // rather than a dialog.
            if (e instanceof AZJUnconnectNetworkException || e instanceof ConnectException) {
                Bundle args = new Bundle();
                args.putString("action", "azj.login.action.send.error");
                args.putString("message", "网络连接错误，请重试");
                args.putInt("code", 0);
                AZJActivityModifyMobile02.this.hideLoading(args);
            } else if (e instanceof AZJIllegalCodeException) {
                Bundle args = new Bundle();
                AZJIllegalCodeException azje = (AZJIllegalCodeException) e;
                args.putString("message", azje.getAZJMessage());
                // The server code passes through unchanged, so 2 and 3 select the frequency
                // dialogs.
                args.putInt("code", azje.getAZJCode());
                args.putString("action", "azj.login.action.send.error");
                AZJActivityModifyMobile02.this.hideLoading(args);
            } else {
                Bundle args = new Bundle();
                args.putString("action", "azj.login.action.send.error");
                args.putString("message", "验证码获取失败，请重试");
                args.putInt("code", 0);
                AZJActivityModifyMobile02.this.hideLoading(args);
            }
        }
    }

    /**
     * Subscriber for the bind request. As with sending, every path ends in hideLoading.
     */
    private class BindCallback extends BaseSubscriber {
        @Override
        public void onNext(Object response) {
            handleBindSuccess((SampleResult) response);
        }

        public void handleBindSuccess(SampleResult response) {
            Bundle args = new Bundle();
            args.putString("action", "azj.bind.action.bind.success");
            AZJActivityModifyMobile02.this.hideLoading(args);
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof AZJUnconnectNetworkException || e instanceof ConnectException) {
                Bundle args = new Bundle();
                args.putString("action", "azj.bind.action.bind.error");
                args.putString("message", "网络连接错误，请重试");
                args.putInt("code", 0);
                AZJActivityModifyMobile02.this.hideLoading(args);
            } else if (e instanceof AZJIllegalCodeException) {
                AZJIllegalCodeException azje = (AZJIllegalCodeException) e;
                int resultCode = azje.getAZJCode();
                String error = azje.getAZJMessage();
                Bundle args = new Bundle();
                // A null server message is replaced here; a blank one is replaced later in
                // onHideAnimatorCompleted.
                args.putString("message", null == error ? "验证失败，请重试" : error);
                args.putString("action", "azj.bind.action.bind.error");
                args.putInt("code", resultCode);
                AZJActivityModifyMobile02.this.hideLoading(args);
            } else {
                Bundle args = new Bundle();
                args.putString("action", "azj.bind.action.bind.error");
                args.putString("message", "绑定失败，请重试");
                args.putInt("code", 0);
                AZJActivityModifyMobile02.this.hideLoading(args);
            }
        }
    }

    /**
     * Created the first time a dialog is needed and reused for every later one.
     */
    private AZJMessageDialog messageDialog;

    private AZJMessageDialog getMessageDialog() {
        if (null == this.messageDialog) {
            this.messageDialog = new AZJMessageDialog(this);
        }
        return this.messageDialog;
    }

    /**
     * Unlike getMessageDialog it never creates the dialog, so a back press before any dialog has
     * been shown finds null.
     */
    private AZJMessageDialog peekMessageDialog() {
        return this.messageDialog;
    }

    /**
     * Back first closes a visible message dialog; only a further press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        AZJMessageDialog dialog = peekMessageDialog();
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_activity_modify_mobile_02;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen goes away; getSendTimer creates a timer if none
        // existed, so this call never sees null.
        this.getSendTimer().cancel();
        super.onDestroy();
    }
}
