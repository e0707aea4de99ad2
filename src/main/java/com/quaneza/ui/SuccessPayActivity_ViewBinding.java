/*
 * Looks up the views of a SuccessPayActivity layout inside the given source view, stores them in
 * the activity's fields, and sends clicks on three of them to the activity's single onClick
 * method. The constructor does all the binding. unbind() reverses it by nulling those fields and
 * detaching the listeners, and after that the binder cannot be used again.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;
import com.quaneza.widget.ScrollViewWithListView;

public class SuccessPayActivity_ViewBinding<T extends SuccessPayActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable view (the share-rule image or one of the two
   * buttons) so unbind() can remove its listener later; the title and list get no listener and are
   * not kept.
   */
  private View view2131755671;

  private View view2131755669;

  private View view2131755670;

  /**
   * Every lookup is required: a view missing from source makes Utils throw instead of leaving a
   * null field, and the message string names the field and method for that error.
   */
  @UiThread
  public SuccessPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.successPayTitle = Utils.findRequiredViewAsType(source, R.id.success_pay_title, "field 'successPayTitle'", MyAppTitle.class);
    target.userinfoList = Utils.findRequiredViewAsType(source, R.id.userinfo_list, "field 'userinfoList'", ScrollViewWithListView.class);
    // The view is looked up once and then cast, because the same instance must both fill the field
    // and carry the click listener.
    view = Utils.findRequiredView(source, R.id.share_rule, "field 'shareRule' and method 'onClick'");
    target.shareRule = Utils.castView(view, R.id.share_rule, "field 'shareRule'", ImageView.class);
    view2131755671 = view;
    // All three listeners forward to the same target.onClick, so the activity must tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail, "field 'orderDetail' and method 'onClick'");
    target.orderDetail = Utils.castView(view, R.id.order_detail, "field 'orderDetail'", Button.class);
    view2131755669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_main, "field 'reMain' and method 'onClick'");
    target.reMain = Utils.castView(view, R.id.re_main, "field 'reMain'", Button.class);
    view2131755670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successPayTitle = null;
    target.userinfoList = null;
    target.shareRule = null;
    target.orderDetail = null;
    target.reMain = null;

    view2131755671.setOnClickListener(null);
    view2131755671 = null;
    view2131755669.setOnClickListener(null);
    view2131755669 = null;
    view2131755670.setOnClickListener(null);
    view2131755670 = null;

    this.target = null;
  }
}
