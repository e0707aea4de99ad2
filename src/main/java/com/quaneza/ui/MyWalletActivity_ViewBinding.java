/*
 * Connects MyWalletActivity's fields to the views in a given source view and routes taps on the
 * recharge and withdraw buttons to the activity's onClick. The constructor does all the lookups.
 * unbind reverses them, nulling the fields and removing the two click listeners it attached.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.view.GerenLinearLayout;

/**
 * Keeps the two clickable views so unbind can detach their listeners later.
 */
public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  private View tvRechargeView;

  private View tvWithdrawView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvFzBalance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tvFzBalance'", TextView.class);
    target.tvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'tvWithdrawCount'", TextView.class);
    target.tvWithdrawAllCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all_count, "field 'tvWithdrawAllCount'", TextView.class);
    target.glEarnings = Utils.findRequiredViewAsType(source, R.id.gl_earnings, "field 'glEarnings'", GerenLinearLayout.class);
    target.glExpense = Utils.findRequiredViewAsType(source, R.id.gl_expense, "field 'glExpense'", GerenLinearLayout.class);
    target.glWithdraw = Utils.findRequiredViewAsType(source, R.id.gl_withdraw, "field 'glWithdraw'", GerenLinearLayout.class);
    View view;
    // The view is looked up once and used both for the field and for the click listener.
    // DebouncingOnClickListener drops a repeat tap that arrives before the earlier one has been
    // handled.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFzBalance = null;
    target.tvWithdrawCount = null;
    target.tvWithdrawAllCount = null;
    target.glEarnings = null;
    target.glExpense = null;
    target.glWithdraw = null;
    target.tvRecharge = null;
    target.tvWithdraw = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;

    this.target = null;
  }
}
