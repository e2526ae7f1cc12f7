/*
 * Shows and edits the signed-in user's profile, re-reading UserManager each time showUser runs.
 * Pages started for a result (gender, mobile, camera, album) answer in onActivityResult. Popups
 * (photo selector, mobile dialog, loading) report their choice in a bundle to
 * onHideAnimatorCompleted. Nickname and avatar changes call modify, whose bundle makes
 * onShowAnimatorCompleted send modifyUserInfo, and ModifyObserver saves the answered user before
 * the popup hides. A successful change ends in showUser, which redraws from the saved user.
 */
package com.yr.azj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yr.azj.R;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.bean.UserInfo;
import com.yr.videos.bean.UserResult;
import com.yr.videos.dialog.AZJUserHomeBindMobileDialog;
import com.yr.videos.dialog.PhotoSelectorPopupWindow;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.ui.activity.AZJActivityModifyMobile01;
import com.yr.videos.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * The signed-in user's profile: avatar (from the camera or the album), nickname, gender, the
 * bound mobile (changed through AZJActivityModifyMobile01/02), QQ/WeChat (through Umeng) and
 * sign-out. Signed out, it opens the sign-in instead.
 */
public class ActivityUserHome extends BaseActivityAZJ {

    private static final int REQUEST_GENDER = 1;
    private static final int REQUEST_MOBILE = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_ALBUM = 4;
    /** Side of the avatar sent to the server, in pixels. */
    private static final int AVATAR_SIZE = 200;

    protected ImageView mItemAvatarView;
    protected TextView mItemNicknameView;
    protected TextView mItemGenderView;
    protected TextView mItemMobileView;
    protected TextView mItemQQView;
    protected TextView mItemWXView;

    private PhotoSelectorPopupWindow photoSelector;
    private AZJUserHomeBindMobileDialog mobileDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void initAllViews() {
        // A QQ or WeChat account is only shown once its authorization completes.
        mItemQQView.setText("未绑定");
        mItemWXView.setText("未绑定");
    }

    @Override
    protected void initAllDatum() {
        // A signed-out visit leaves at once; the return keeps showUser from running with no user.
        if (!UserManager.getInstance().isLoggedIn()) {
            NavigationManager.openLogin(getContext());
            finish();
            return;
        }
        showUser();
    }

    private void showUser() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        // With no user kept, the views keep whatever they showed before.
        if (user == null) return;
        mItemNicknameView.setText(user.getNickname());
        int gender = user.getGenderInt();
        // Any gender value other than 1 or 2, including 0, shows as not set.
        mItemGenderView.setText(1 == gender ? "男" : 2 == gender ? "女" : "未设置");
        mItemMobileView.setText(maskMobile(user.getMobile()));
        // The avatar is cropped to a circle, and the default drawable fills in while it loads and
        // when loading fails.
        Glide.with(this)
                .load(user.getAvatar())
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.azj_ic_avatar_default)
                        .error(R.drawable.azj_ic_avatar_default))
                .into(mItemAvatarView);
    }

    /** "13812345678" shows as "138****5678". */
    private static String maskMobile(String mobile) {
        // Only a number that is 11 characters after trimming is masked, keeping the first three
        // and last four digits; anything else, null included, comes back unchanged and untrimmed.
        if (mobile == null || mobile.trim().length() != 11) return mobile;
        mobile = mobile.trim();
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public void onTitleBackClicked(View view) {
        onBackPressed();
    }

    public void onQQLayoutClicked(View view) {
        // The QQ or WeChat app's answer comes back through onActivityResult, which hands it to
        // Umeng, and Umeng then calls this listener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new PlatformListener());
    }

    public void onWXLayoutClicked(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new PlatformListener());
    }

    public void onAvatarLayoutClicked(View view) {
        // Made once; registering this activity as its window callback is what brings the "mode"
        // bundle to onHideAnimatorCompleted.
        if (photoSelector == null) {
            photoSelector = new PhotoSelectorPopupWindow(this);
            photoSelector.addWindowCallback(this);
        }
        photoSelector.show(null);
    }

    public void onNicknameLayoutClicked(View view) {
        EditText input = new EditText(this);
        input.setSingleLine();
        // Starts from the nickname on screen; a blank entry is refused with a toast, and the
        // avatar goes as null so only the nickname changes.
        input.setText(mItemNicknameView.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String nickname = input.getText().toString().trim();
                    if (nickname.isEmpty()) {
                        ToastUtil.show("昵称不能为空");
                    } else {
                        modify(nickname, null);
                    }
                })
                .show();
    }

    public void onGenderLayoutClicked(View view) {
        startActivityForResult(new Intent(this, ActivityUserHomeGender.class), REQUEST_GENDER);
    }

    public void onMobileLayoutClicked(View view) {
        if (mobileDialog == null) {
            mobileDialog = new AZJUserHomeBindMobileDialog(this);
            mobileDialog.addWindowCallback(this);
        }
        mobileDialog.setHintText(String.format("当前绑定的手机号为%s，是否更换？", mItemMobileView.getText()));
        mobileDialog.show(null);
    }

    public void onLogoutClicked(View view) {
        // Sign-out clears the login data and the local favourites before closing the page.
        UserManager.getInstance().clearLoginData(this);
        FavoriteManager.getInstance().deleteAll();
        ToastUtil.show("已退出登录");
        finish();
    }

    /**
     * The photo selector answers with "mode" (1 camera, 2 album, 0 none), the mobile dialog with
     * "type" (1 change it), the loading popup with the "action" of a profile change.
     */
    @Override
    public void onHideAnimatorCompleted(Bundle args) {
        if (args == null) return;
        // Checked in this order: a "mode" bundle, then a "type" bundle, then the loading popup's
        // "action"; mode 0 or any other value starts nothing.
        if (args.containsKey("mode")) {
            int mode = args.getInt("mode");
            if (1 == mode) {
                // Without an output Uri, the camera app returns a small bitmap in the "data"
                // extra, which onActivityResult reads.
                startForPicture(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (2 == mode) {
                startForPicture(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
            }
        } else if (args.containsKey("type")) {
            if (1 == args.getInt("type")) {
                startActivityForResult(new Intent(this, AZJActivityModifyMobile01.class), REQUEST_MOBILE);
            }
        } else if ("azj.user.modify.success".equals(args.getString("action"))) {
            // ModifyObserver has already saved the new user, so showUser redraws from it.
            showUser();
        } else if ("azj.user.modify.error".equals(args.getString("action"))) {
            ToastUtil.show(args.getString("message"));
        }
    }

    @Override
    public void onShowAnimatorCompleted(Bundle args) {
        // Show events of other popups are ignored. Gender is sent as the kept value, or 0 when no
        // user is kept, so it matches what UserManager holds.
        if (args != null && "azj.user.modify".equals(args.getString("action"))) {
            UserInfo user = UserManager.getInstance().getUserInfo();
            ApiHelper.modifyUserInfo(args.getString("nickname"), args.getString("avatar"),
                    user == null ? 0 : user.getGenderInt(), new ModifyObserver());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng finishes a QQ/WeChat authorization from the result of the other app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Umeng sees every result first, whatever the request code, so it can finish an
        // authorization.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_GENDER == requestCode && -2 == resultCode) {
            // Signed out elsewhere: the gender page has opened the sign-in.
            finish();
        } else if (REQUEST_GENDER == requestCode || REQUEST_MOBILE == requestCode) {
            // Only RESULT_OK redraws; a cancelled gender or mobile page leaves the view as it is.
            if (Activity.RESULT_OK == resultCode) showUser();
        } else if (Activity.RESULT_OK == resultCode && data != null) {
            // The camera's result carries the bitmap itself, while the album's carries a content
            // Uri that readPicture decodes.
            Bitmap picture = REQUEST_CAMERA == requestCode ? (Bitmap) data.getParcelableExtra("data")
                    : readPicture(data.getData());
            if (picture == null) {
                ToastUtil.show("无法读取图片");
            } else {
                // The picture becomes a data: URI and goes out as the avatar, with a null
                // nickname.
                modify(null, toDataUri(picture));
            }
        }
    }

    private void startForPicture(Intent intent, int requestCode) {
        // With no app to handle the intent, a toast replaces starting it, which would otherwise
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show("没有可用的应用");
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    private Bitmap readPicture(Uri uri) {
        if (uri == null) return null;
        // The stream is closed when done; a failure to open or decode gives null, which the caller
        // reports as unreadable.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The avatar as the server keeps it: a small square JPEG in a data: URI. */
    private static String toDataUri(Bitmap picture) {
        // Centre crop, for example 640×480: side 480, x offset (640−480)/2 = 80, y offset 0, then
        // scaled with filtering to 200×200.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        Bitmap avatar = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // NO_WRAP keeps line breaks out of the Base64 text inside the URI.
        return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Changes the nickname or the avatar (null keeps it) behind the loading popup. */
    private void modify(String nickname, String avatar) {
        // A null nickname or avatar is stored as null and read back by onShowAnimatorCompleted,
        // which passes it on as null.
        Bundle args = new Bundle();
        args.putString("action", "azj.user.modify");
        args.putString("nickname", nickname);
        args.putString("avatar", avatar);
        showLoading(args);
    }

    /** A QQ/WeChat authorization (Umeng): the account's name shows in its row. */
    private class PlatformListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * The platform picks the row: QQ writes to the QQ row and any other platform to the WeChat
         * row; the text is the "name" entry of Umeng's data.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            (SHARE_MEDIA.QQ == platform ? mItemQQView : mItemWXView).setText(data.get("name"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable error) {
            ToastUtil.show("授权失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("已取消授权");
        }
    }

    private class ModifyObserver extends BaseSubscriber<UserResult> {
        @Override
        public void onNext(UserResult result) {
            // The user is saved before hideLoading, so the success branch's showUser reads the new
            // profile.
            UserManager.getInstance().saveUser(result);
            Bundle args = new Bundle();
            args.putString("action", "azj.user.modify.success");
            hideLoading(args);
        }

        @Override
        public void onError(Throwable e) {
            // Only a server-code failure brings its own message; a network or empty-response
            // failure, or a null server message, falls back to the generic text.
            String message = e instanceof AZJIllegalCodeException ? ((AZJIllegalCodeException) e).getAZJMessage() : null;
            Bundle args = new Bundle();
            args.putString("action", "azj.user.modify.error");
            args.putString("message", message == null ? "修改失败，请重试" : message);
            hideLoading(args);
        }
    }
}
