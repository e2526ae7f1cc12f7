/*
 * Base for this app's activities. onCreate runs a fixed setup sequence: push start report, context
 * fields, the initBeforeContent hook, optional EventBus registration, the layout from getLayoutId,
 * ButterKnife binding, ActivityTracker registration, then initViews; onDestroy undoes the binding,
 * tracking and EventBus parts. onResume and onPause pair MobclickAgent reporting with DataManager
 * registration. Starting and finishing add slide transitions, and the WithoutAnim variants pass
 * zero animations instead. One lazily built MessagePopupWindow serves as the loading indicator,
 * gated by the windowFocused flag that onWindowFocusChanged sets.
 */
package com.yr.videos.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.mario.android.lib.base.dialog.BasePopupWindow;
import com.uber.autodispose.AutoDisposeConverter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yr.videos.AppContext;
import com.yr.videos.R;
import com.yr.videos.manager.ActivityTracker;
import com.yr.videos.manager.DataManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.util.AutoDisposeUtil;
import com.yr.videos.widget.pop.MessagePopupWindow;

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
public abstract class BaseActivity extends AppCompatActivity implements BasePopupWindow.PopupWindowCallback {

    /**
     * Holds the application context, not this activity, so use activity or this wherever an
     * activity context is needed.
     */
    protected Context context;
    protected BaseActivity activity;

    protected LayoutInflater layoutInflater;
    /**
     * Built on the first showLoading call with non-null content and reused afterwards; until then
     * it stays null, which isLoadingShowing and dismissLoading check.
     */
    protected MessagePopupWindow loadingPopup;

    /**
     * Starts false and becomes true at the first onWindowFocusChanged call; showLoading does
     * nothing before that.
     */
    protected boolean windowFocused;

    /**
     * Binding returned by ButterKnife.bind in onCreate; onDestroy releases it and skips the call
     * while it is still null.
     */
    private Unbinder unbinder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();		//友盟推送统计应用启动

        this.context = getApplicationContext(); //通过application获取上下文
        this.activity = this;

        this.layoutInflater = this.getLayoutInflater(); //获取布局加载器

        // Runs before setContentView, so window features such as those requested in setupWindow
        // belong here; Android throws if requestWindowFeature is called after content is set.
        initBeforeContent();	//拓展回调方法，可用于重写，在设置内容视图之前调用，供子类初始化数据。

        // Both this registration and the unregister in onDestroy consult isEventBusEnabled, so it
        // must give the same answer at both times; EventBus rejects a subscriber with no
        // @Subscribe methods.
        if (isEventBusEnabled())
            EventBus.getDefault().register(this); 	//订阅事件总线

        // Binding must follow this call so the @BindView fields find their views, and initViews
        // follows binding so subclasses can use those fields.
        setContentView(getLayoutId()); //设置布局文件

        /** ButterKnife绑定注解 **/
        unbinder = ButterKnife.bind(this);

        ActivityTracker.track(this);	//记录当前Activity

        initViews(); //初始化视图与数据

        if (AppContext.getInstance().debugMode)	//debug环境下的额外初始化
            NavigationManager.initDebug(this);
    }

    /**
     * ## 内部扩展接口，可自定义拓展点
     * - 1、初始化话样式等操作、可在setContentView方法之前操作，在此方法中设置Activity样式，放置在setContentView之前调用
     * -
     */
    protected void initBeforeContent() {

    }

    /**
     * ## 获取布局文件
     * <br>
     * ### 次方法必须实现，给定布局文件
     *
     * @return 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * ## 初始化视图
     * <br>
     * ### 次方法必须实现，在绑定视图后调用
     */
    protected abstract void initViews();

    /**
     * 默认返回false，子类可重写
     *
     * @return 默认false
     */
    protected boolean isTransparentStatus() {
        return false;
    }

    /**
     * ## 是否开始EventBus
     * <br>
     * 默认不启用EventBus事件总线，可重写放开
     *
     * @return 是否启用
     */
    protected boolean isEventBusEnabled() {
        // Returning true makes onCreate register this activity on the default EventBus and
        // onDestroy unregister it.
        return false;
    }

    /**
     * 配置沉浸式
     */
    public void setupWindow() {
        // Must be called before setContentView, for example from initBeforeContent, because
        // requestWindowFeature throws once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏

        // Chooses by API level: 12 through 18 get one visibility call on the decor view, 19 and
        // above get the hide-navigation, fullscreen and sticky-immersive flags, and 11 and below
        // keep only the fullscreen flag set above.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {// lower api
            View viewgroup = this.getWindow().getDecorView();
            viewgroup.setSystemUiVisibility(View.GONE);//沉浸式
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Hide both the navigation bar and the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        // hide nav bar 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN                     // hide status bar 隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;             // 始终应用沉浸式模式，而不是立即清除系统UI标志
            decorView.setSystemUiVisibility(uiOptions); //设置沉浸式模式
        }
    }

    /**
     * 窗口焦点改变回调
     *
     * @param hasFocus 是否处于焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set to true whatever hasFocus is, so after the first focus change showLoading no longer
        // waits on focus.
        this.windowFocused = true;//窗口是否获取焦点
    }

    /**
     * 加载框是否正在显示
     *
     * @return 正在显示标识
     */
    public boolean isLoadingShowing() {
        return loadingPopup != null && loadingPopup.isShowing();
    }

    /**
     * 关闭当前窗口
     */
    @Override
    public void finish() {
        super.finish();
        // With a zero enter animation the revealed screen simply appears while this one leaves
        // with slide_out_left.
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    /**
     * 关闭当前窗口
     * <br>
     * 不带切换动画
     */
    public void finishWithoutAnim() {
        // Calls the superclass finish directly, so the slide-out set in this class's finish
        // override is not applied.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * @param intent
     * 携带Intent，跳转到其他页面，不带切换动画
     */
    public void startActivityWithoutAnim(Intent intent) {
        // super.startActivity bypasses the override below, so only the zero transition applies.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * @param intent
     * 携带Intent，跳转到其他页面，不带切换动画
     */
    public void startActivityForResultWithoutAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    /**
     * 携带Intent跳转到其他页面
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The new screen slides in from the right while this one holds still with activity_stay;
        // every startActivity call on a subclass gets this unless it uses the WithoutAnim variant.
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * 携带Intent跳转到其他页面，同时返回参数
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * 显示载入框
     *
     * @param content 载入框提示信息
     */
    public void showLoading(String content) {
        // Quietly skips when finishing, before the first focus change, or without a window or
        // decor view; null content dismisses instead. Example: showLoading("A") then
        // showLoading("B") reuses the popup, changes its text to B, dismisses it and shows it
        // again.
        if (isFinishing())
            return;

        if (this.windowFocused == false)	//窗口无进点，不要显示
            return;

        if (content == null) {
            dismissLoading();
            return;
        }

        // Built once as non-cancelable with the first message; later calls only swap the text.
        if (loadingPopup == null) {
            loadingPopup = new MessagePopupWindow.Builder(this)
                    .setCancelable(false)
                    .setTextColor(Color.BLACK).setBackgroundColor(Color.parseColor("#CFFFFFFF"))
                    .setMessage(content)
                    .build();
        }

        if (!loadingPopup.getMessage().equals(content))
            loadingPopup.setMessage(content);

        // Dismissing first makes a popup that is already visible get re-shown rather than shown
        // twice.
        if (loadingPopup.isShowing())
            loadingPopup.dismiss();

        final Window window = getWindow();	//获取当前窗口
        if (window == null)	//窗口为空，不要显示
            return;

        final View decorView = window.getDecorView();
        if (decorView == null)	//视图为空，不要显示
            return;

        loadingPopup.show(decorView);	//显示到DecorView下
    }

    /**
     * 隐藏载入框
     */
    public void dismissLoading() {
        // Once finishing has begun or the activity is destroyed, the popup is left as it is.
        if (isFinishing() || isDestroyed())
            return;

        if (loadingPopup != null && loadingPopup.isShowing())
            loadingPopup.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //友盟统计Activity可见状态下活跃用户数统计

        // Registration lasts only from onResume to onPause, so DataManager holds this activity
        // only while it is in the foreground.
        DataManager.getInstance().register(this);	//注册当前Activity
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this); //友盟统计Activity进入后台或不可见状态

        DataManager.getInstance().unregister(this);	//注销当前Activity
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the @BindView fields to null, so callbacks arriving later must null-check
        // them, as CatchTvRecommendActivity's subscriber does.
        super.onDestroy();

        if (unbinder != null)
            unbinder.unbind();

        ActivityTracker.untrack(this);

        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);
    }

    /**
     * The four PopupWindowCallback methods are empty here; subclasses override the ones they need.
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
     * 结合 AutoDispose 库的绑定管理。
     * */
     public <T> AutoDisposeConverter<T> autoDispose() {
        // Delegates to AutoDisposeUtil.bind(this); CatchTvRecommendActivity passes the result to
        // ApiHelper.request.
        return AutoDisposeUtil.bind(this);
    }



    /**
     * ##获取对象<br>
     * <p>
     * 返回当前Activity对象。<br>
     * <p>
     *
     * @return BaseActivity对象
     */
    public BaseActivity getActivity() {
        // Lets inner classes and lambdas reach the activity, as CatchTvRecommendActivity's adapter
        // does.
        return this;
    }

}
