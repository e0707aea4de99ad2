/*
 * Fills the three view fields of a ChooseResonActivity from a view hierarchy, using ButterKnife's
 * required-view lookups, and nulls them again in unbind. Each lookup requires its id to exist with
 * the matching view type.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;

public class ChooseResonActivity_ViewBinding<T extends ChooseResonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseResonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.resonTitle = Utils.findRequiredViewAsType(source, R.id.reson_title, "field 'resonTitle'", MyAppTitle.class);
    target.resonName = Utils.findRequiredViewAsType(source, R.id.reson_name, "field 'resonName'", TextView.class);
    target.resonList = Utils.findRequiredViewAsType(source, R.id.reson_list, "field 'resonList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.resonTitle = null;
    target.resonName = null;
    target.resonList = null;

    this.target = null;
  }
}
