/*
 * Screen that checks the user's stored mobile number with an SMS code and, on success, calls
 * NavigationManager.openBindNewMobile. The stored number is shown masked, while the send and
 * commit buttons use the full stored value. Each button click builds an action Bundle for
 * showLoading, and onShowAnimatorCompleted turns that action into an ApiHelper call. The two
 * observer classes turn the server's reply into success or error bundles for hideLoading, and
 * onHideAnimatorCompleted answers those with toasts, a dialog, the send countdown or navigation.
 * Typing in the code field is capped at six characters and, after a short pause, re-checks which
 * buttons are enabled.
 */
package com.yr.videos.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.SendCodeTimer;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.dialog.AZJMessageDialog;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.util.ToastUtil;

import java.net.ConnectException;

public class AZJActivityModifyMobile01 extends BaseActivityAZJ {
	/**
	 * Displays only the masked form of the stored number, so it is never read back as input.
	 */
	@BindView(R.id.activity_user_bind_mobile) protected TextView mEditTextMobile;
	@BindView(R.id.activity_user_bind_code) protected EditText mEditTextCode;
	@BindView(R.id.activity_user_bind_send) protected TextView mTextViewSend;
	@BindView(R.id.activity_user_bind_commit) protected TextView mTextViewCommit;
	@BindView(R.id.activity_user_bind_clean) protected ImageView mImageView;
	/**
	 * Created lazily by getLoadingPopup and shared by every caller, so the countdown state lives
	 * in one place.
	 */
	private SendCodeTimer countdown;
	/**
	 * Created on the first text change, because only the code watcher posts checks to it.
	 */
	private ValidateHandler handler;
	/**
	 * Built on first use by getMessageDialog; it stays null until a send error with code 2 or 3
	 * occurs.
	 */
	private AZJMessageDialog messageDialog;

	
	@Override protected int getLayoutId() {
		return (R.layout.azj_activity_modify_mobile_01);
	}
	@Override protected void initAllViews() {
		mEditTextCode.setOnFocusChangeListener(new CodeFocusListener());
		mEditTextCode.addTextChangedListener(new CodeTextWatcher());
		// Commit stays disabled until ValidateHandler sees a valid stored number and at least six
		// code characters.
		mTextViewCommit.setEnabled(false);
	}
	@Override protected void initAllDatum() {
		String mobile = UserManager.getInstance().getUserInfo().getMobile();
		// Masks an 11-character number: "13812345678" keeps substring(0,3)="138" and
		// substring(7,11)="5678", giving "138****5678". Numbers of any other length are shown
		// unchanged.
		if (null != mobile && (11 == mobile.trim().length())) 
			mobile = String.format("%s****%s", 
					mobile.trim().substring(0, 3), 
					mobile.trim().substring(7, 11));
		mEditTextMobile.setText(mobile);
	}
	
	/**
	 * Creates one SendCodeTimer tied to the send button. start, cancel and isRunning all act on
	 * that shared instance.
	 */
	private SendCodeTimer getLoadingPopup() {
		if (countdown == null) {
			countdown = new SendCodeTimer();
			countdown.setView(mTextViewSend);
		}
		return (countdown);
	}
	private ValidateHandler getHandler() {
		if (null == handler) 
			 handler = new ValidateHandler();
		return (handler);
	}
	
	@OnClick(R.id.activity_user_bind_send) public void onBindSendClicked(View v) {
		{
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
			    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		}
		
		// Sends the full stored number, not the masked text shown on screen.
		String mobile = UserManager.getInstance().getUserInfo().getMobile();
		Bundle bundle = new Bundle();
		bundle.putString("action", "azj.login.action.send");
		bundle.putString("mobile", mobile);
		// The request is made later, when onShowAnimatorCompleted receives this bundle's
		// "azj.login.action.send" action.
		showLoading(bundle);
		return;
	}
	
	@OnClick(R.id.activity_user_bind_back) public void onLoginCloseClicked(View v) {
		{
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
			    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		}
		
		onBackPressed();
		return;
	}
	@OnClick(R.id.activity_user_bind_commit) public void onBindCommitClicked(View v) {
		String mobile = UserManager.getInstance().getUserInfo().getMobile();
		String code = mEditTextCode.getText().toString();
		
		// The checks run in order (empty number, bad format, empty code), and each failure shows a
		// toast and returns before the keyboard is hidden or a request is made.
		if (mobile.trim().length() <= 0) { 
			ToastUtil.show("手机号输入不能为空");
			return;
		}
		
		// Needs exactly 11 digits: a two- or three-character prefix group followed by \d{8}. For
		// example, "13812345678" matches as "13"+"8" plus eight digits.
		if (!mobile.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$")) { 
			ToastUtil.show("手机号格式不正确");
			return;
		}
		
		if (code.trim().length() <= 0) { 
			ToastUtil.show("验证码输入不能为空");
			return;
		}
		
		{
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
			    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("action", "azj.login.action.bind");
		bundle.putString("operate", String.valueOf(1));
		bundle.putString("mobile", mobile);
		bundle.putString("code", code);
		showLoading(bundle);
		return;
	}
	/**
	 * Tapping the background only dismisses the soft keyboard.
	 */
	@OnClick(R.id.activity_user_bind_root) public void onLoginRootClicked(View v) {
		{
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
			    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		}
		
		return;
	}
	@OnClick(R.id.activity_user_bind_clean) public void onLoginCleanClicked(View v) {
		mEditTextCode.setText("");
		return;
	}
	
	/**
	 * Matches the action strings set by onBindSendClicked and onBindCommitClicked. Any other
	 * action, or a null bundle, does nothing.
	 */
	@Override public void onShowAnimatorCompleted(Bundle bundle) {
		if (bundle != null && "azj.login.action.send".equals(bundle.getString("action"))) {
			ApiHelper.sendSmsCode(bundle.getString("mobile"), 
					String.valueOf(2), new SendCodeObserver());
			return;
		}
		
		if (bundle != null && "azj.login.action.bind".equals(bundle.getString("action"))) {
			ApiHelper.bindMobile(bundle.getString("mobile"), 
					bundle.getString("code"), new BindCodeObserver());
			return;
		}
		
		return;
	}
	@Override public void onHideAnimatorCompleted(Bundle bundle) {
		// The success and error actions handled here must match the strings the two observers put
		// into their hideLoading bundles.
		if (bundle != null && "azj.login.action.send.success".equals(bundle.getString("action"))) {
			ToastUtil.show("短信验证码已发送，请注意查收");
			// Starts the countdown on the send button, and ValidateHandler keeps the button
			// disabled while it runs.
			getLoadingPopup().start();
			
			return;
		}
		
		if (bundle != null && "azj.login.action.send.error".equals(bundle.getString("action"))) {
			int code = bundle.getInt("code", -1);
			String message = bundle.getString("message");
			
			// Codes 2 and 3 come only from AZJIllegalCodeException and open the dialog. Network
			// failures use code 0, a missing code reads as -1, and every other code falls through
			// to the toast.
			if (2 == code) {
				AZJMessageDialog dialog = getMessageDialog();
				dialog.setTitle("操作频繁");
				dialog.setMessage(message == null? "发送次数过于频繁，请稍后再试":message);
				dialog.show(null);
				
				return;
			}
			
			if (3 == code) {
				AZJMessageDialog dialog = getMessageDialog();
				dialog.setTitle("操作频繁");
				dialog.setMessage(message == null? "发送次数已达上限，请明天再试":message);
				dialog.show(null);
				
				return;
			}
			
			// A null or blank message is replaced with a fallback text, so the toast is never
			// empty.
			message = (message == null || message.trim().length() <= 0)? "验证码发送失败，请重试":message;
			ToastUtil.show(message);
			return;
		}
		
		if (bundle != null && "azj.bind.action.bind.success".equals(bundle.getString("action"))) {
			// Stops the countdown and re-enables the send button before navigating, so the button
			// works if the user comes back here.
			getLoadingPopup().cancel();
			mTextViewSend.setText("发送验证码");
			mTextViewSend.setEnabled(true);
			NavigationManager.openBindNewMobile(this);
			return;
		}
		
		if (bundle != null && "azj.bind.action.bind.error".equals(bundle.getString("action"))) {
			// The error code in this bundle is not read; only the message is shown.
			String message = bundle.getString("message");
			message = (message == null || message.trim().length() <= 0)? "验证失败，请重试":message;
			ToastUtil.show(message);
			return;
		}
		
		return;
	}
	private AZJMessageDialog getMessageDialog() {
		if (messageDialog == null) {
			messageDialog = new AZJMessageDialog(this);
		}
		return (messageDialog);
	}
	/**
	 * Returns the dialog without creating it, so onBackPressed never builds one just to check it.
	 */
	private AZJMessageDialog peekMessageDialog() {
		return (messageDialog);
	}
	
	@Override public void onBackPressed() {
		// A back press first closes a showing message dialog and only leaves the screen when no
		// dialog is showing.
		AZJMessageDialog dialog = peekMessageDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return;
		}
		
		super.onBackPressed();
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for REQUEST_BIND_MOBILE closes this screen, passing RESULT_OK on.
		if (Activity.RESULT_OK == resultCode && NavigationManager.REQUEST_BIND_MOBILE == requestCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	@Override protected void onDestroy() {
		// Stops the shared countdown so it stops updating the send button after destroy. If no
		// timer exists yet, getLoadingPopup creates one first.
		getLoadingPopup().cancel();
		super.onDestroy();
	}
	
	/**
	 * Turns the SMS-send reply into a send success or send error bundle for hideLoading.
	 */
	private class SendCodeObserver extends BaseSubscriber {
		@Override
		public void onNext(Object t) {
			// Expects the ApiHelper result to be a SampleResult; a different type would throw
			// ClassCastException here.
			onSendSuccess((SampleResult)t);
		}
		public void onSendSuccess(SampleResult result) {
			Bundle bundle = new Bundle();
			bundle.putString("action", "azj.login.action.send.success");
			hideLoading(bundle);
		}
		@Override
		public void onError(Throwable e) {
			// Both exception types count as a network failure and get code 0, so this case always
			// ends in a toast.
			if (e instanceof AZJUnconnectNetworkException 
					|| e instanceof ConnectException) {
				Bundle bundle = new Bundle();
				bundle.putString("action", "azj.login.action.send.error");
				bundle.putString("message", "网络连接错误，请重试");
				bundle.putInt("code", 0);
				hideLoading(bundle);
				
				return;
			}
			
			if (e instanceof AZJIllegalCodeException) {
				Bundle bundle = new Bundle();
				// Passes on the server's own code and message, which onHideAnimatorCompleted
				// checks for 2 and 3.
				bundle.putString("message", ((AZJIllegalCodeException)e).getAZJMessage());
				bundle.putInt("code", ((AZJIllegalCodeException)e).getAZJCode());
				bundle.putString("action", "azj.login.action.send.error");
				hideLoading(bundle);
				return;
			}
			
			{
				Bundle bundle = new Bundle();
				bundle.putString("action", "azj.login.action.send.error");
				bundle.putString("message", "验证码获取失败，请重试");
				bundle.putInt("code", 0);
				hideLoading(bundle);
				return;
			}
		}
	}
	/**
	 * Turns the bind reply into a bind success or bind error bundle for hideLoading.
	 */
	private class BindCodeObserver extends BaseSubscriber {
		@Override
		public void onNext(Object t) {
			onBindSuccess((SampleResult)t);
		}
		public void onBindSuccess(SampleResult result) {
			Bundle bundle = new Bundle();
			bundle.putString("action", "azj.bind.action.bind.success");
			hideLoading(bundle);
		}
		@Override
		public void onError(Throwable e) {
			if (e instanceof AZJUnconnectNetworkException 
					|| e instanceof ConnectException) {
				Bundle bundle = new Bundle();
				bundle.putString("action", "azj.bind.action.bind.error");
				bundle.putString("message", "网络连接错误，请重试");
				bundle.putInt("code", 0);
				hideLoading(bundle);
				
				return;
			}
			
			if (e instanceof AZJIllegalCodeException) {
				int code = ((AZJIllegalCodeException)e).getAZJCode();
				String message = ((AZJIllegalCodeException)e).getAZJMessage();
				// Only a null message is replaced here. A blank message is still caught later in
				// onHideAnimatorCompleted.
				message = message == null ? "验证失败，请重试":message;
				
				Bundle bundle = new Bundle();
				bundle.putString("action", "azj.bind.action.bind.error");
				bundle.putString("message", message);
				bundle.putInt("code", code);
				hideLoading(bundle);
				
				return;
			}
			
			{
				Bundle bundle = new Bundle();
				bundle.putString("action", "azj.bind.action.bind.error");
				bundle.putString("message", "验证失败，请重试");
				bundle.putInt("code", 0);
				hideLoading(bundle);
				
				return;
			}
		}
	}
	/**
	 * Runs on the thread that created it, after the debounce delay set in
	 * CodeTextWatcher.afterTextChanged.
	 */
	@SuppressLint("HandlerLeak") private class ValidateHandler extends Handler {
		public static final int CHECK_MESSAGE = 0x01BB;
		
		@Override
		public void handleMessage(Message msg) {
			String mobile = UserManager.getInstance().getUserInfo().getMobile();
			String code = mEditTextCode.getText().toString();
			
			// An empty or badly formatted stored number disables both buttons, whatever has been
			// typed.
			if (mobile.trim().length() <= 0 
					|| !mobile.matches("^((13[0-9])|(14[5,7,9])"
							+ "|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$")) {
				// 手机号无效
				mTextViewCommit.setEnabled(false);
				mTextViewSend.setEnabled(false);
				return;
			}
			
			// Commit needs at least six code characters after trimming. Send stays disabled while
			// the countdown runs.
			mTextViewCommit.setEnabled(6 <= code.trim().length());
			mTextViewSend.setEnabled(!(getLoadingPopup()).isRunning());
			return;
		}
		/**
		 * Drops any check still waiting to run.
		 */
		public void cancelValidation() {
			removeMessages(CHECK_MESSAGE);
		}
	}
	private class CodeTextWatcher implements TextWatcher {
		/**
		 * Code input longer than this is cut back in onTextChanged.
		 */
		private final int maxLength = 6;
		
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        if (s == null) {
	        	return;
	        }
	        
			String password = s.toString();
	        // Removes only the newly typed overflow. For example, pasting "789" at position 5 into
	        // "12345" gives 8 characters; index = 5+(3-2) = 6, and the result is "123457" with the
	        // cursor at 6.
	        if (maxLength < password.length()) {
	        	// 删掉超出长度的刚输入字符
	        	int index = start+(count-(password.length()-maxLength));
	        	password = password.substring(0, index)
	        			+ password.substring(index+(password.length()-maxLength));
	        	
	        	// setText calls this watcher again, but the text now has six characters, so the
	        	// branch is skipped.
	        	mEditTextCode.setText(password);
	        	mEditTextCode.setSelection(index);
	        }
	        
	        // The clear icon shows only while the field has non-blank text.
	        mImageView.setVisibility(password.trim().length() == 0?View.INVISIBLE:View.VISIBLE);
	    }
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        // 什么都不干
	    }
	    @Override
	    public void afterTextChanged(Editable s) {
			// Removing the pending message before posting restarts the 320 ms wait, so fast typing
			// causes a single check.
			getHandler().removeMessages(ValidateHandler.CHECK_MESSAGE);
			getHandler().sendEmptyMessageDelayed(ValidateHandler.CHECK_MESSAGE, 320);
	    }
	}
	private class CodeFocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Warns only when the code field itself loses focus while empty.
			if (v == mEditTextCode && !hasFocus) {
				if (mEditTextCode.getText().toString().trim().length() <= 0) {
					ToastUtil.show("验证码输入不能为空");
				}
			}
		}
	}
}
