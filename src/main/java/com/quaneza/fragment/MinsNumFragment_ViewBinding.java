/*
 * Connects a MinsNumFragment to the views of its inflated layout by assigning each annotated field
 * and attaching the search button's click handler, and unbind reverses all of it. The constructor
 * needs the view tree already inflated, since every lookup is required. Unbind clears the fields,
 * detaches the listener and marks the binding as used, so it can run only once.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.IndexBar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MinsNumFragment_ViewBinding<T extends MinsNumFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the search button so unbind can remove its click listener.
   */
  private View view2131690511;

  @UiThread
  public MinsNumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted name identifies the field in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", AutoLinearLayout.class);
    target.mins_num_layout = Utils.findRequiredViewAsType(source, R.id.mins_num_layout, "field 'mins_num_layout'", AutoFrameLayout.class);
    target.nodata_btn = Utils.findRequiredViewAsType(source, R.id.nodata_btn, "field 'nodata_btn'", TextView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.nodata_tv2 = Utils.findRequiredViewAsType(source, R.id.nodata_tv2, "field 'nodata_tv2'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view2131690511 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently resetting the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.nodata_layout = null;
    target.mins_num_layout = null;
    target.nodata_btn = null;
    target.nodata_tv = null;
    target.nodata_tv2 = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    view2131690511.setOnClickListener(null);
    view2131690511 = null;

    this.target = null;
  }
}
