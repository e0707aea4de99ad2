/*
 * Finds the title bar, balance text and tag text in a WithdrawActivity layout and stores them in
 * the activity's fields. unbind nulls them again. No tap handling is bound here, and unbind may be
 * called only once.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type.
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", MyAppTitle.class);
    target.tvFzBalance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tvFzBalance'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRecharge = null;
    target.tvFzBalance = null;
    target.tvTag = null;

    this.target = null;
  }
}
