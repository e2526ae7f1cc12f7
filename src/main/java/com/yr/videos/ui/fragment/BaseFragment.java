/*
 * Base fragment that inflates its layout once and returns the same root view on later onCreateView
 * calls. On that first inflation only, it runs initAllDatum, then Butter Knife binding, then
 * initAllViews. It starts other activities with a slide-in animation. Its loading helpers act
 * through the hosting activity when that is a BaseActivity, using isLoadingShowing to tell whether
 * a loading indicator is up. No instance state is saved.
 */
package com.yr.videos.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.yr.videos.R;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.util.AutoDisposeUtil;

@SuppressWarnings("all")
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater layoutInflater;    //布局对象
    protected Context appContext;  //上下文对象：APP
    protected abstract int getLayoutId(); //布局文件ID
    private View rootView;  //根容器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the activity, so the field does not hold the
        // activity alive.
        this.appContext = getActivity().getApplicationContext();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached root keeps the views and Butter Knife bindings from the first
        // creation, and the init methods are not run again.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(getLayoutId(), container, false);

        this.layoutInflater = getActivity().getLayoutInflater();

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // initAllDatum runs before binding, so @BindView fields are still null inside it;
        // initAllViews runs after binding and can use them.
        initAllDatum(); //初始化所有变量数据
        ButterKnife.bind(this, rootView); //绑定butterknife

        initAllViews();
        return rootView;
    }

    @Nullable
    public final View findViewById(@IdRes int id) {
        // Looks only inside this fragment's root, so it needs onCreateView to have inflated that
        // root first.
        return rootView.findViewById(id);
    }

    protected void initAllDatum() {
    }

    /**
     * 初始化所有View，需子类实现
     */
    protected abstract void initAllViews();

    @Nullable
    protected View setViewClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * 启动其他Activity
     */
    @Override
    public void startActivity(Intent intent) {
        // Starts through the activity so that overridePendingTransition, called right after the
        // start, applies the slide-in to the new screen.
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * 启动其他Activity
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    public boolean handleBack() {
        // Returns true only when the host is a BaseActivity showing its loading indicator, so a
        // caller can treat back as handled while loading.
        if (getActivity().isFinishing()) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isLoadingShowing();
        } else {
            return false;
        }
    }

    public void refreshActivity() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            FragmentActivity activity = getActivity();
            // handleBack serves as the check that loading is showing, so dismissLoading is called
            // only then. The call is posted to the UI thread so this method can be called from
            // other threads.
            if (activity != null && activity instanceof BaseActivity && handleBack()) {
                activity.runOnUiThread(() -> ((BaseActivity) activity).dismissLoading());
            }
        }
    }

    public void showCheckingVersion() {
        if (getActivity().isFinishing()) {
            return;
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                activity.runOnUiThread(() -> ((BaseActivity) activity).showLoading("正在查询版本信息"));
            }
        }
    }

    public void showMessage(String message) {
        if (getActivity().isFinishing()) {
            return;
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                // If a loading indicator is already up, the new message is dropped instead of
                // replacing it.
                if (handleBack()) return;
                activity.runOnUiThread(() -> ((BaseActivity) activity).showLoading(message));
            }
        }
    }

    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindAutoDispose() {
        // Returns a converter from AutoDisposeUtil bound to this fragment, for use with RxJava's
        // as() operator.
        return AutoDisposeUtil.bind(this);
    }
}
