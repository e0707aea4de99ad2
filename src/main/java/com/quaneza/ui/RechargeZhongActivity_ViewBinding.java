/*
 * Connects RechargeZhongActivity to its layout: the constructor finds each required view in the
 * source, assigns it to the matching activity field and forwards clicks on the number row to
 * widgetClick, and unbind reverses all of it.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;

public class RechargeZhongActivity_ViewBinding<T extends RechargeZhongActivity> implements Unbinder {
  protected T target;

  private View llFzhLayoutView;

  /**
   * Each findRequired call throws when the id is missing, naming the field or method in its
   * message; the debouncing listener suppresses repeated clicks that arrive in quick succession.
   */
  @UiThread
  public RechargeZhongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", MyAppTitle.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tv_fzh = Utils.findRequiredViewAsType(source, R.id.tv_fzh, "field 'tv_fzh'", TextView.class);
    target.tv_fz_balance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tv_fz_balance'", TextView.class);
    target.moneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'moneyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_fzh_layout, "method 'widgetClick'");
    llFzhLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * A second call throws; otherwise it clears the fields and the click listener so the views no
   * longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRecharge = null;
    target.tvBottom = null;
    target.tv_fzh = null;
    target.tv_fz_balance = null;
    target.moneyList = null;

    llFzhLayoutView.setOnClickListener(null);
    llFzhLayoutView = null;

    this.target = null;
  }
}
