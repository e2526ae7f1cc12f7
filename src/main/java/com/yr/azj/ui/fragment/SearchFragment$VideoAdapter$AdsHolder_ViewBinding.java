/*
 * Binds the two advertisement views of an AdsHolder row by id from its inflated layout and clears
 * them again in unbind. The constructor must run before the holder's views are used, and unbind
 * works only once per binding.
 */
package com.yr.azj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SearchFragment$VideoAdapter$AdsHolder_ViewBinding implements Unbinder {
  private SearchFragment.VideoAdapter.AdsHolder target;

  @UiThread
  public SearchFragment$VideoAdapter$AdsHolder_ViewBinding(SearchFragment.VideoAdapter.AdsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and names
    // the quoted field in the message.
    target.mRelativeLayoutContainerLayout = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container, "field 'mRelativeLayoutContainerLayout'", RelativeLayout.class);
    target.mImageViewAlbumView = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_album, "field 'mImageViewAlbumView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.VideoAdapter.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutContainerLayout = null;
    target.mImageViewAlbumView = null;
  }
}
