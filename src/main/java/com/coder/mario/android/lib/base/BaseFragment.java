package com.coder.mario.android.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment of the coder-mario library. The root view is inflated from
 * {@link #getLayoutId()} once and reused when the view is created again.
 * {@link #initAllDatum()} runs in onCreateView right after the first inflation, before a subclass
 * binds its views; {@link #initAllViews()} runs once, in onViewCreated, after the binding.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept across onDestroyView, so a fragment coming back from the back stack reuses its view
     * tree and state.
     */
    private View mRootView;

    /**
     * Guards initAllViews against running again for the reused root.
     */
    private boolean mViewsInitialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            // Runs only with the first inflation, so the data is not reloaded when the view is
            // created again.
            initAllDatum();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // The reused root is still attached to the old container.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is reused, so its views are set up only the first time.
        if (!mViewsInitialized) {
            mViewsInitialized = true;
            initAllViews();
        }
    }

    /**
     * Back key hook for the hosting activity.
     *
     * @return true when the fragment handled the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * @return layout resource of the root view
     */
    protected abstract int getLayoutId();

    /**
     * Sets up the views, once, after the view is created.
     */
    protected abstract void initAllViews();

    /**
     * Loads the data, once, when the root view is first inflated.
     */
    protected abstract void initAllDatum();
}
