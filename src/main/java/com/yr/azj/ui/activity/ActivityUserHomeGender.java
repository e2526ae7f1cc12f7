/*
 * Lets the user pick one of two genders and saves the choice to the server. On start the stored
 * gender (1 or 2) selects the matching layout, and the two click handlers keep at most one
 * selected. Commit sends nothing when the choice is unchanged; otherwise it starts the loading
 * animation, and the request is only sent once that animation finishes. The observer saves the
 * returned user and hides loading with a success or error bundle, and onHideAnimatorCompleted then
 * finishes, shows an offline warning, or shows a toast.
 */
package com.yr.azj.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.azj.R;
import com.yr.videos.bean.UserResult;
import com.yr.videos.dialog.AZJWarningDialog;
import com.yr.azj.manager.PursueManager;
import com.yr.azj.manager.UIManager;
import com.yr.azj.manager.UserManager;
import com.yr.azj.retrofit.AZJAPIManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.azj.rxjava.BaseObserver;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.azj.util.ToastUtil;

import java.net.ConnectException;

public class ActivityUserHomeGender extends BaseActivityAZJ {

    @BindView(R.id.item_gender_layout_01)
    protected LinearLayout mGenderLayout01;
    @BindView(R.id.item_gender_layout_02)
    protected LinearLayout mGenderLayout02;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_gender;
    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected void initAllDatum() {
        // Any stored value other than 1 or 2 leaves both layouts unselected; user info is assumed
        // to be present.
        int gender = UserManager.getInstance().getUserInfo().getGenderInt();
        mGenderLayout01.setSelected(1 == gender);
        mGenderLayout02.setSelected(2 == gender);
    }

    /**
     * Selecting one layout clears the other; neither handler deselects, so once a choice is made
     * one layout always stays selected.
     */
    @OnClick(R.id.item_gender_layout_01) public void onGenderLayout01Selected(View view) {
        view.setSelected(true);
        mGenderLayout02.setSelected(false);
    }

    @OnClick(R.id.item_gender_layout_02) public void onGenderLayout02Selected(View view) {
        view.setSelected(true);
        mGenderLayout01.setSelected(false);
    }

    @OnClick(R.id.header_title_commit) public void onTitleCommitClicked(View view) {
        // Maps selection to a code: neither selected gives 0, layout 01 gives 1, and layout 02
        // overrides to 2; e.g. stored 1 and the user taps layout 02, gender becomes 2, which
        // differs, so a request starts.
        int gender = mGenderLayout01.isSelected() ? 1 : 0;
        gender = mGenderLayout02.isSelected() ? 2 : gender;

        if (UserManager.getInstance().getUserInfo().getGenderInt() != gender) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "azj.modify.user.info");
            bundle.putInt("gender", gender);
            // The request waits for the show animation; the bundle carries the action and gender
            // to onShowAnimatorCompleted.
            showLoading(bundle);
        }else{
            finish();
        }
    }

    @Override
    public void onShowAnimatorCompleted(Bundle bundle) {
        if (bundle != null && "azj.modify.user.info".equals(bundle.getString("action"))) {
            // Only the gender is sent; a missing gender key falls back to 0.
            AZJAPIManager.modifyUserInfo(null, null, bundle.getInt("gender", 0), new ModifyUserInfoObserver());
        }
    }

    public class ModifyUserInfoObserver extends BaseObserver<UserResult> {

        @Override
        public void onNext(UserResult datum) {
            // Stores the server's copy of the user before hiding loading, whose completion then
            // finishes the screen with RESULT_OK.
            UserManager.getInstance().saveUser(datum);
            Bundle bundle = new Bundle();
            bundle.putString("action", "action.modify.user.info.success");
            hideLoading(bundle);
        }

        @Override
        public void onError(Throwable e) {
            // Connection failures get code 0 and a fixed retry message, so they always reach the
            // toast branch later.
            if (e instanceof AZJUnconnectNetworkException || e instanceof ConnectException) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                bundle.putString("message", "网络异常，请重试");
                bundle.putString("action", "action.modify.user.info.error");
                hideLoading(bundle);
            } else if (e instanceof AZJIllegalCodeException) {
                // Server errors pass their own code through; a null message is replaced by a
                // generic failure text.
                AZJIllegalCodeException AZJE = (AZJIllegalCodeException) e;
                int code = AZJE.getAZJCode();
                String message = AZJE.getAZJMessage();
                message = message == null ? "请求失败，请重试" : message;

                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("action", "action.modify.user.info.error");
                bundle.putString("message", message);
                hideLoading(bundle);
            } else {
                // Any other error is treated like a connection failure: code 0 and a generic
                // message.
                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                bundle.putString("message", "请求失败，请重试");
                bundle.putString("action", "action.modify.user.info.error");
                hideLoading(bundle);
            }
        }
    }

    @Override
    public void onHideAnimatorCompleted(Bundle bundle) {
        // These action strings must match the ones ModifyUserInfoObserver puts into its
        // hideLoading bundles.
        if (bundle != null && "action.modify.user.info.success".equals(bundle.getString("action"))) {
            setResult(RESULT_OK);
            finish();
        }

        if (bundle != null && "action.modify.user.info.error".equals(bundle.getString("action"))) {
            int code = bundle.getInt("code");
            // Code 9 clears stored login data and all pursued items, then shows a warning dialog
            // whose bundle carries the offline-warning action; every other code only shows the
            // message as a toast.
            if (9 == code) {
                UserManager.getInstance().clearLoginData(ActivityUserHomeGender.this);
                PursueManager.getInstance().deleteAll();

                String message = bundle.getString("message");
                // The dialog is created on first use and reused; a null message gets a default
                // offline text.
                getAZJWarningDialogInit().setTitle("下线提醒");
                message = message == null ? "您的账号已在另一设备上解除绑定，请重新登录" : message;
                getAZJWarningDialogInit().setMessage(message);
                Bundle bundleTemp = new Bundle();
                bundleTemp.putString("action", "azj.offline.warning");
                getAZJWarningDialogInit().show(bundleTemp);
            } else {
                ToastUtil.showToast(bundle.getString("message"));
            }

        }

        if (bundle != null && "azj.offline.warning.commit".equals(bundle.getString("action"))) {
            // Opens login, reports result code -2 to the caller and closes without the exit
            // animation.
            UIManager.startActivityUserLogin(ActivityUserHomeGender.this);
            setResult(-2);
            finishNoAnim();
        }

        if (bundle != null && "azj.offline.warning.commit".equals(bundle.getString("action"))) {

        }
    }

    /**
     * Stays null until the first offline warning, so getAZJWarningDialog can return null.
     */
    private AZJWarningDialog mAZJWarningDialog = null;

    private AZJWarningDialog getAZJWarningDialogInit() {
        if (mAZJWarningDialog == null) {
            mAZJWarningDialog = new AZJWarningDialog(this);
            // Registers this activity for the dialog's window callbacks.
            mAZJWarningDialog.addWindowCallback(this);
        }
        return mAZJWarningDialog;
    }

    private AZJWarningDialog getAZJWarningDialog() {
        return mAZJWarningDialog;
    }

    @OnClick(R.id.header_title_back) public void onTitleBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible warning dialog and consumes the press; the activity
        // closes only on a later press.
        AZJWarningDialog dialog = getAZJWarningDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
