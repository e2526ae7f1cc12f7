/*
 * Butter Knife binding for AZJFragmentHomepage04: it finds the recycler_view view in the given
 * root and assigns it to the fragment's mRecyclerView. Unbind clears that field and the stored
 * fragment, and throws if called a second time.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJFragmentHomepage04_ViewBinding implements Unbinder {
    private AZJFragmentHomepage04 target;

    @UiThread
    public AZJFragmentHomepage04_ViewBinding(AZJFragmentHomepage04 target, View source) {
        this.target = target;
        // Throws if recycler_view is missing or is not a RecyclerView, and names the field in the
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AZJFragmentHomepage04 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
