/*
 * Connects BindingPhoneActivity's two text fields and code button to the inflated layout and
 * routes clicks on the code and bind buttons to its widgetClick. Each listener is a
 * DebouncingOnClickListener, which drops further clicks that arrive before the main thread has run
 * again after the first, so a quick double tap does not start two requests. The button views are
 * kept in fields so unbind can remove the listeners after clearing the activity's references.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131689729;

  private View view2131689732;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shoujiEdittext = Utils.findRequiredViewAsType(source, R.id.shouji_edittext, "field 'shoujiEdittext'", EditText.class);
    // The code button is looked up once and serves both as the getyanzhanBtn field and as a click
    // source; the login button has no field and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.getyanzhan_btn, "field 'getyanzhanBtn' and method 'widgetClick'");
    target.getyanzhanBtn = Utils.castView(view, R.id.getyanzhan_btn, "field 'getyanzhanBtn'", TextView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mimaEdittext = Utils.findRequiredViewAsType(source, R.id.mima_edittext, "field 'mimaEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'widgetClick'");
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoujiEdittext = null;
    target.getyanzhanBtn = null;
    target.mimaEdittext = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target activity.
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;

    this.target = null;
  }
}
