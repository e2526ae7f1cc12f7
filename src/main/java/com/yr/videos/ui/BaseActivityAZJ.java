/*
 * Alternative base activity built on the library BaseActivity. It adds push start reporting and
 * optional EventBus registration in onCreate, and MobclickAgent and DataManager registration
 * between onResume and onPause. ButterKnife binding happens inside a final setContentView, so each
 * layout that is set gets bound. Start and finish use the same slide transitions as BaseActivity.
 * A lazily created LoadingPopupWindow, with this activity as its window callback, backs
 * showLoading and hideLoading and blocks the back key while it is visible.
 */
package com.yr.videos.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.coder.mario.android.lib.base.dialog.BasePopupWindow;
import com.uber.autodispose.AutoDisposeConverter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yr.videos.R;
import com.yr.videos.dialog.LoadingPopupWindow;
import com.yr.videos.manager.DataManager;
import com.yr.videos.util.AutoDisposeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 * <ul>
 * <li>1、修改Activity切换动画</li>
 * <li>2、封装ButterKnife注解</li>
 * <li>3、载入框的显示与隐藏</li>
 * <li>4、可选的EventBus订阅与友盟统计</li>
 * </ul>
 */
public abstract class BaseActivityAZJ extends com.coder.mario.android.lib.base.BaseActivity
        implements BasePopupWindow.PopupWindowCallback {

    /**
     * Created on first use by getLoadingPopup; other code reaches it only through that method, so
     * the callback registration is never skipped.
     */
    private LoadingPopupWindow loadingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();		//友盟推送统计应用启动

        // Paired with the unregister in onDestroy; both consult isEventBusEnabled, so its answer
        // must not change during the activity's life.
        if (isEventBusEnabled())
            EventBus.getDefault().register(this); 	//订阅事件总线

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //友盟统计Activity可见状态下活跃用户数统计

        DataManager.getInstance().register(this);	//注册当前Activity
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this); //友盟统计Activity进入后台或不可见状态

        DataManager.getInstance().unregister(this);	//注销当前Activity
    }

    @Override
    protected void onDestroy() {
        // Unregisters before calling super.onDestroy, the reverse of the order BaseActivity uses.
        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * ButterKnife绑定注解
     */
    @Override
    public final void setContentView(int layoutResId) {
        // Final so subclasses cannot skip binding; binding runs after every layout set through
        // this method.
        super.setContentView(layoutResId);

        ButterKnife.bind(this);
    }

    /**
     * 自定义切换动画
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, R.anim.slide_out_left);
    }

    public void finishNoAnim() {
        // Calls the superclass finish, so this class's slide-out transition is not set.
        super.finish();
    }

    /**
     * 当加载框多显示时，阻止返回键
     */
    @Override
    public void onBackPressed() {
        // getLoadingPopup creates the popup if needed, so the first back press builds it, finds it
        // not showing and falls through to normal back handling.
        final LoadingPopupWindow popup = getLoadingPopup();
        if (popup != null && popup.isShowing())
            return;

        super.onBackPressed();
    }

    /**
     * @return 载入框popup
     */
    private LoadingPopupWindow getLoadingPopup() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupWindow(this);
            // Registering this activity routes the popup's show and hide animator events to the
            // overridable callbacks below.
            loadingPopup.addWindowCallback(this);
        }
        return loadingPopup;
    }

    /**
     * 显示载入框
     *
     * @param params 显示动画参数对象
     */
    public void showLoading(final Bundle params) {
        // Creates the popup on the first call and passes params straight to its show.
        getLoadingPopup().show(params);
    }

    /**
     * 隐藏载入框
     *
     * @param params 隐藏动画参数对象
     */
    public void hideLoading(final Bundle params) {
        getLoadingPopup().dismiss(params);
    }

    /**
     * ## 以下供子类重写
     */

    @Override
    public void onShowAnimatorStarted(Bundle params) {

    }

    @Override
    public void onShowAnimatorCompleted(Bundle params) {

    }

    @Override
    public void onHideAnimatorStarted(Bundle params) {

    }

    @Override
    public void onHideAnimatorCompleted(Bundle params) {

    }

    /**
     * ## 是否开始EventBus
     * <br>
     * 默认不启用EventBus事件总线，可重写放开
     *
     * @return 是否启用
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * ## 获取对象<br>
     * <p>
     * 返回当前Activity对象。<br>
     * <p>
     *
     * @return BaseActivityAZJ对象
     */
    public BaseActivityAZJ getActivity() {
        return this;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        // Returns this activity itself rather than the application context.
        return this;
    }

    /**
     * 结合 AutoDispose 库的绑定管理。
     * */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDisposeUtil.bind(this);
    }

}
