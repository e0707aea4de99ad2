/*
 * Attaches BindAliPayActivity's four view fields to the views found in the inflated layout and
 * detaches them again on unbind. The constructor resolves each id with the required-view lookup,
 * which throws when a view is missing and uses the quoted field description in its message. No
 * click handlers are set here, since the activity registers its own submit listener.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;

public class BindAliPayActivity_ViewBinding<T extends BindAliPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindAliPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name_bind_alipay = Utils.findRequiredViewAsType(source, R.id.tv_name_bind_alipay, "field 'tv_name_bind_alipay'", TextView.class);
    target.tv_idcard_bind_alipay = Utils.findRequiredViewAsType(source, R.id.tv_idcard_bind_alipay, "field 'tv_idcard_bind_alipay'", TextView.class);
    target.et_aliid_bind_alipay = Utils.findRequiredViewAsType(source, R.id.et_aliid_bind_alipay, "field 'et_aliid_bind_alipay'", EditText.class);
    target.tv_submit_bind_alipay = Utils.findRequiredView(source, R.id.tv_submit_bind_alipay, "field 'tv_submit_bind_alipay'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name_bind_alipay = null;
    target.tv_idcard_bind_alipay = null;
    target.et_aliid_bind_alipay = null;
    target.tv_submit_bind_alipay = null;

    // Clearing target last is what marks this binding as used up for that check.
    this.target = null;
  }
}
