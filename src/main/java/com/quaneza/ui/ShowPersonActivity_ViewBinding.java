/*
 * Connects ShowPersonActivity's title bar, list and error layout fields to views found under a
 * root view, and clears them again in unbind.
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

public class ShowPersonActivity_ViewBinding<T extends ShowPersonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'personTitle'", MyAppTitle.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personTitle = null;
    target.list = null;
    target.errorLayout = null;

    this.target = null;
  }
}
