/*
 * Looks up the list, the title bar and the error layout of ChooseProductActivity in a source view
 * and stores them in its fields. unbind nulls them again.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quaneza.ui.error.ErrorLayout;
import com.quaneza.widget.MyAppTitle;

public class ChooseProductActivity_ViewBinding<T extends ChooseProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mRecyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyAppTitle.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.title = null;
    target.mErrorLayout = null;

    this.target = null;
  }
}
