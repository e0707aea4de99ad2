/*
 * Binds the single recycler view of a UserDetailsFragmentSummary from the inflated root by id and
 * clears it on unbind. The lookup is required, so a missing view fails with a message naming the
 * field. A second unbind throws IllegalStateException.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentSummary_ViewBinding<T extends UserDetailsFragmentSummary> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailsFragmentSummary_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_summary, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
