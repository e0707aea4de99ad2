/*
 * Looks up the view with id list_view in the source view and assigns it to the fragment's
 * listView; unbind later nulls that field and drops the target reference.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.view.ListViewForScrollView;

public class NewMyFragment_ViewBinding<T extends NewMyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
