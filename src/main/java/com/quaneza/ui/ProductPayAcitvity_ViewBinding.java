/*
 * Binds the pay screen's title, its two payment-method rows and the pay_view container into a
 * ProductPayAcitvity, and routes clicks on the two rows to its onClick through debouncing
 * listeners. The constructor fails through Butter Knife's required lookup if any id is missing.
 * unbind, allowed once, nulls the four fields, detaches both listeners and clears target, so a
 * second call throws.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;

public class ProductPayAcitvity_ViewBinding<T extends ProductPayAcitvity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View weChatPayView;

  private View zhifubaoPayView;

  @UiThread
  public ProductPayAcitvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pay_title = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'pay_title'", MyAppTitle.class);
    view = Utils.findRequiredView(source, R.id.weChat_pay, "field 'weChatPay' and method 'onClick'");
    target.weChatPay = Utils.castView(view, R.id.weChat_pay, "field 'weChatPay'", AutoLinearLayout.class);
    weChatPayView = view;
    // Both rows forward to the same onClick, which picks the pay type by view id; debouncing drops
    // a quick repeat tap that would otherwise start a second toPay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_pay, "field 'zhifubaoPay' and method 'onClick'");
    target.zhifubaoPay = Utils.castView(view, R.id.zhifubao_pay, "field 'zhifubaoPay'", AutoLinearLayout.class);
    zhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_title = null;
    target.weChatPay = null;
    target.zhifubaoPay = null;
    target.payView = null;

    // Detaching the listeners stops them, since they capture target, from reaching the activity
    // after unbinding.
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
    zhifubaoPayView.setOnClickListener(null);
    zhifubaoPayView = null;

    this.target = null;
  }
}
