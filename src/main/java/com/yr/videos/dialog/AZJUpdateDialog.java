/*
 * Shows an in-app update prompt for a version config whose code is newer than the installed app.
 * It drives the prompt through install, download, non-Wi-Fi warning and error states.
 * showForConfig decides whether to show, stores the config and labels the commit button. That
 * label on mTextViewCommitHint then doubles as the dialog's state: onBtnCommitLayoutClicked
 * chooses between installing and downloading by comparing it with fixed strings. Download events
 * come back through DownloadCallback, which posts its view changes to the main thread.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.mario.android.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.bean.config.AZJVersionConfig;
import com.yr.videos.download.DownloadError;
import com.yr.videos.download.DownloadHelper;
import com.yr.videos.download.DownloadObserver;
import com.yr.videos.download.Downloader;
import com.yr.videos.ErrorReporter;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.FileUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.ToastUtil;

import java.io.File;

public class AZJUpdateDialog extends BaseDialog {

    @BindView(R.id.update_container)
    protected LinearLayout mLinearLayoutContainer;

    @BindView(R.id.update_progress_layout)
    protected LinearLayout mLinearLayoutProgressLayout;
    @BindView(R.id.update_progress)
    protected ImageView mImageViewProgress;

    @BindView(R.id.update_btn_commit_hint)
    protected TextView mTextViewCommitHint;
    @BindView(R.id.update_btn_commit_layout)
    protected LinearLayout mLinearLayoutCommitLayout;

    @BindView(R.id.update_btn_close_layout)
    protected LinearLayout mLinearLayoutCloseLayout;
    @BindView(R.id.update_btn_close_view)
    protected ImageView mLinearLayoutCloseView;

    @BindView(R.id.update_message)
    protected TextView mTextViewMessage;
    @BindView(R.id.update_version)
    protected TextView mTextViewVersion;

    @BindView(R.id.update_warning_layout)
    protected LinearLayout mLinearLayoutWarningLayout;
    @BindView(R.id.update_warning_btn_l)
    protected TextView mTextViewWarningBtnL;
    @BindView(R.id.update_warning_btn_r)
    protected TextView mTextViewWarningBtnR;
    @BindView(R.id.update_warning_hint)
    protected TextView mTextViewWarningHint;

    /**
     * Set only by showForConfig when the online version is newer. The click handlers and the
     * download callback read it later, so they assume showForConfig has already accepted a config.
     */
    private AZJVersionConfig versionConfig;

    public AZJUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initAllViews() {
        // 重置宽高比例
        ViewGroup.LayoutParams layoutParams = mLinearLayoutContainer.getLayoutParams();
        // Stretches the container to the full screen width and keeps a 1125:1167 width-to-height
        // ratio; on a 1080 px wide screen the height is 1080 * 1167 / 1125 = 1120.32, truncated to
        // 1120.
        layoutParams.width = DimensionUtil.getWidthPixels(getContext());
        layoutParams.height = (int) ((1.0f * layoutParams.width) * 1167 / 1125);
        mLinearLayoutContainer.setLayoutParams(layoutParams);

    }

    @Override
    protected void initAllDatum() {
        // The progress drawable is driven by its level, which Android ranges from 0 to 10000;
        // starting at 0 shows an empty bar until onProgress raises it.
        mImageViewProgress.getDrawable().setLevel(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_update;
    }

    @Override
    protected int getLayoutWidth() {
        return DimensionUtil.getWidthPixels(getContext());
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns without showing when the config is null or its version code is not above the
     * installed one, e.g. online 12 against installed 12. Otherwise it checks any existing package
     * before choosing the label, and shows the dialog only if it is not already showing, so
     * calling this again just refreshes the labels.
     */
    public void showForConfig(AZJVersionConfig versionConfig) {
        if (versionConfig == null) {
            return;
        }
        final int onlineVersionCode = versionConfig.getCodeInt();
        final int currentVersionCode = AppUtil.getVersionCode(getContext());
        // 场景1：在线版本号小于或等于当前版本号；
        if (onlineVersionCode <= currentVersionCode) {
            return;
        }
        // 场景2：在线版本号大于当前版本号；
        this.versionConfig = versionConfig;
        // 展示在线版本号；
        mTextViewMessage.setText(versionConfig.getMessageString());
        mTextViewVersion.setText(String.format("v%s", versionConfig.getVersion()));
        // 强制更新时隐藏取消按钮，可选更新时显示取消按钮；
        if (versionConfig.getForcedInt() == 0) {
            mLinearLayoutCloseLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutCloseLayout.setVisibility(View.GONE);
        }
        // 安装包存在分两种场景；
        final File packageFile = new File(StoragePaths.videoDirectory, "video-install.apk");
        // The package counts as reusable only if it exists, its MD5 equals the config's and
        // AppUtil accepts it as an APK. Each label set below must match a string tested in
        // onBtnCommitLayoutClicked.
        if (packageFile.exists() && FileUtil.getFileMd5(packageFile).equals(versionConfig.getMd5())
                && AppUtil.isApkValid(packageFile.getAbsolutePath())) {
            if (versionConfig.getForcedInt() == 0) {
                // 场景1：压缩包存在且校验一致；
                mTextViewCommitHint.setText("免流量安装");
            } else {
                // 场景2：压缩包存在且校验一致；
                mTextViewCommitHint.setText("版本过低，点击安装");
            }
            // 如果安装界面没有显示则显示；
            if (!isShowing()) {
                show(null);
            }
        } else {
            // 安装包不存在或不完整时，删除有问题的安装包；
            if (packageFile.exists()) {
                // Once the stale or partial file is deleted, the install branch of the commit
                // click will not find it later.
                try {
                    packageFile.delete();
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                }
            }
            // 安装包不存在且可选更新时，显示版本更新按钮；
            if (versionConfig.getForcedInt() == 0) {
                mTextViewCommitHint.setText("版本更新");
            } else {
                mTextViewCommitHint.setText("版本过低，立即更新");
            }
            // 如果安装界面没有显示则显示；
            if (!isShowing()) {
                show(null);
            }
        }
    }

    /**
     * Nothing starts for a null config; the callback reports progress, success and errors back
     * into this dialog's views.
     */
    private void startDownload(AZJVersionConfig versionConfig) {
        if (versionConfig != null) {
            Downloader.getInstance().download(
                    getContext(),
                    versionConfig.getUrl(),
                    StoragePaths.videoDirectory,
                    "video-install.apk",
                    true,
                    versionConfig.getMd5(),
                    getContext().getString(R.string.app_name),
                    new DownloadCallback()
            );
        }
    }

    /**
     * Dismisses when no config has been accepted or the update is optional; a forced update stays
     * on screen.
     */
    public void dismissIfOptional() {
        if (versionConfig == null || versionConfig.getForcedInt() == 0) {
            dismiss();
        }
    }

    @Override
    public void show(@Nullable Bundle requestBundle) {
        super.show(requestBundle);
        // getContext() is cast to Activity, so the dialog must be built with an Activity context;
        // it is centered over that window's decor view.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.update_btn_commit_layout)
    public void onBtnCommitLayoutClicked(View view) {
        // The branch depends on the trimmed label text. The three install labels lead to the
        // install path, the three download labels lead to the download path, and any other text
        // does nothing.
        final String hint = mTextViewCommitHint.getText().toString();
        if ("版本过低，点击安装".equals(hint.trim()) || "免流量安装".equals(hint.trim())
                || "立即安装".equals(hint.trim())) {
            File packageFile = new File(StoragePaths.videoDirectory, "video-install.apk");
            if (!packageFile.exists()) {
                ToastUtil.showToast("文件不存在或已经被删除");
                return;
            }
            // The file is checked again at click time because it may have changed since
            // showForConfig. After it is deleted, showForConfig finds no package and relabels the
            // button for downloading.
            if (!FileUtil.getFileMd5(packageFile).equals(versionConfig.getMd5())
                    || !AppUtil.isApkValid(packageFile.getAbsolutePath())) {
                try {
                    packageFile.delete();
                    // 重新刷新更新提示；
                    showForConfig(versionConfig);
                    ToastUtil.showToast("APP包异常，已删除");
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                    // 重新刷新更新提示；
                    showForConfig(versionConfig);
                    ToastUtil.showToast("APP包异常");
                }
                return;
            }
            // Installation is not started here; the bundle with action "azj.install.update" and
            // the file path goes through dismiss for the receiver to act on.
            Bundle request = new Bundle();
            request.putString("action", "azj.install.update");
            request.putString("path", packageFile.getAbsolutePath());
            dismiss(request);
        } else if ("版本过低，立即更新".equals(hint.trim())
                || "版本更新".equals(hint.trim())
                || "重新下载".equals(hint.trim())) {
            // Off Wi-Fi, the commit and progress areas are hidden and the warning row asks for
            // confirmation. Its right button starts the download and its left button restores the
            // commit button.
            if (!NetworkUtil.isWifiConnected(getContext())) {
                mLinearLayoutCommitLayout.setVisibility(View.GONE);
                mLinearLayoutProgressLayout.setVisibility(View.GONE);
                mTextViewWarningHint.setText("当前为非WiFi网络，是否继续下载 ？");
                mTextViewWarningBtnL.setText("取消");
                mTextViewWarningBtnR.setText("继续下载");
                mLinearLayoutWarningLayout.setVisibility(View.VISIBLE);
                mTextViewWarningHint.setVisibility(View.VISIBLE);
            } else {
                // 开始下载；
                startDownload(versionConfig);
            }
        }
    }

    @OnClick(R.id.update_warning_btn_l)
    public void onWarningBtnLClicked(View view) {
        // Restores the commit area and hides the warning. The label first becomes an install label
        // if a package with a matching MD5 exists, then a download label whenever Wi-Fi is not
        // connected, so off Wi-Fi the download label wins.
        mLinearLayoutCommitLayout.setVisibility(View.VISIBLE);
        mLinearLayoutProgressLayout.setVisibility(View.GONE);
        mLinearLayoutWarningLayout.setVisibility(View.GONE);
        mTextViewWarningHint.setVisibility(View.INVISIBLE);
        File packageFile = new File(StoragePaths.videoDirectory, "video-install.apk");
        if ((packageFile.exists()) && (FileUtil.getFileMd5(packageFile).equals(versionConfig.getMd5()))) {
            if (versionConfig.getForcedInt() == 0) {
                mTextViewCommitHint.setText("免流量安装");
            } else {
                mTextViewCommitHint.setText("版本过低，点击安装");
            }
        }
        if (!NetworkUtil.isWifiConnected(getContext())) {
            if (versionConfig.getForcedInt() == 0) {
                mTextViewCommitHint.setText("版本更新");
            } else {
                mTextViewCommitHint.setText("版本过低，立即更新");
            }
        }
    }

    @OnClick(R.id.update_warning_btn_r)
    public void onWarningBtnRClicked(View view) {
        // Shows the progress area before the download starts, so the bar is visible from the first
        // progress report.
        mLinearLayoutProgressLayout.setVisibility(View.VISIBLE);
        mLinearLayoutWarningLayout.setVisibility(View.GONE);
        mLinearLayoutCommitLayout.setVisibility(View.GONE);
        mTextViewWarningHint.setVisibility(View.INVISIBLE);
        // 开始下载；
        startDownload(versionConfig);
    }

    @OnClick(R.id.update_btn_close_view)
    public void onBtnCloseClicked(View view) {
        dismiss();
    }

    private class DownloadCallback implements DownloadObserver {

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onFileReady(String id, File file) {
        }

        @Override
        public void onProgress(String id, long progress, long total) {
            // Posted to the main looper so the view changes run on the UI thread, whatever thread
            // the downloader calls from.
            new Handler(Looper.getMainLooper()).post(() -> {
                mLinearLayoutCommitLayout.setVisibility(View.GONE);
                mLinearLayoutWarningLayout.setVisibility(View.GONE);
                mLinearLayoutProgressLayout.setVisibility(View.VISIBLE);
                // Scales progress to the drawable's 0 to 10000 level range; 250 of 1000 gives 0.25
                // * 10000 = 2500.
                mImageViewProgress.getDrawable().setLevel((int) (10000.0F * (1.0F * progress / total)));
            });
        }

        @Override
        public void onDownloadSuccess(String id, String path) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // When getState() returns 307, the user gets a button labelled 立即安装, which the
                // commit click treats as an install. In any other state, a package that passes the
                // MD5 and APK checks is installed at once.
                if (getState() == 307L) {
                    mLinearLayoutCommitLayout.setVisibility(View.VISIBLE);
                    mLinearLayoutProgressLayout.setVisibility(View.GONE);
                    mTextViewCommitHint.setText("立即安装");
                } else {
                    final File packageFile = new File(StoragePaths.videoDirectory, "video-install.apk");
                    if (packageFile.exists() && FileUtil.getFileMd5(packageFile).equals(versionConfig.getMd5())
                            && AppUtil.isApkValid(packageFile.getAbsolutePath())) {
                        // 自动安装；
                        AppUtil.installApk(getContext(), packageFile.getAbsolutePath());
                    }
                }
            });
        }

        @Override
        public void onDownloadError(String id, DownloadError error) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Leaves the button labelled 重新下载, one of the download labels, so the next commit
                // click starts the download again.
                mTextViewWarningHint.setVisibility(View.VISIBLE);
                mTextViewWarningHint.setText("下载出错");
                mTextViewCommitHint.setText("重新下载");
                mLinearLayoutCommitLayout.setVisibility(View.VISIBLE);
                mLinearLayoutProgressLayout.setVisibility(View.GONE);
                mLinearLayoutWarningLayout.setVisibility(View.GONE);
            });
        }

        @Override
        public void onDownloadCancel() {
        }

        @Override
        public void onDownloadComplete(String id, String path) {
            // Forwards completion to DownloadHelper together with this callback and the file's id
            // and path.
            DownloadHelper.notifyComplete(this, id, path);
        }

        @Override
        public void onDownloadFinish() {
        }

    }

    public interface Precondition {

        boolean isSatisfied();

    }

}
