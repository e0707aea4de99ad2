/*
 * Binds the two views that UserDetailsFragmentRecommend marks with @BindView. The constructor
 * looks them up in the inflated source view and stores them on the target, and unbind nulls those
 * fields again.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentRecommend_ViewBinding<T extends UserDetailsFragmentRecommend> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsFragmentRecommend_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_recommend, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_nodata_fzh_recommend = Utils.findRequiredView(source, R.id.tv_nodata_fzh_recommend, "field 'tv_nodata_fzh_recommend'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_nodata_fzh_recommend = null;

    this.target = null;
  }
}
