/*
 * Connects OrderStatusActivity's annotated fields and its click handler to the layout's views. The
 * constructor looks up each required view by id in source, casts it to the field's type and
 * assigns it into target. For the six clickable views it also keeps the view and installs a
 * listener that forwards to target.onClick. unbind reverses all of this in one pass: it nulls
 * every field, removes the six listeners and drops target, so a second call throws.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.MyAppTitle;
import com.quaneza.widget.ScrollViewWithListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * One instance per bound activity. It holds target and the clickable views only between
 * construction and unbind.
 */
public class OrderStatusActivity_ViewBinding<T extends OrderStatusActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Keeps the pro_shop_img view so unbind can detach its listener. The five fields below do the
   * same for order_shop_name, icon_chat, chat_seller, gray_btn_par and red_btn_par, in that order.
   */
  private View view2131756491;

  private View view2131756492;

  private View view2131756507;

  private View view2131756508;

  private View view2131755472;

  private View view2131755473;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException naming the field when
   * source has no view with that id or the view has another type. So a layout change that drops or
   * retypes one of these ids fails here at bind time, not later when the field is used.
   */
  @UiThread
  public OrderStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into its field, stored for
    // unbind, then given a listener.
    View view;
    target.orderStatusTitle = Utils.findRequiredViewAsType(source, R.id.order_status_title, "field 'orderStatusTitle'", MyAppTitle.class);
    view = Utils.findRequiredView(source, R.id.pro_shop_img, "field 'proShopImg' and method 'onClick'");
    target.proShopImg = Utils.castView(view, R.id.pro_shop_img, "field 'proShopImg'", CircleImageView.class);
    view2131756491 = view;
    // DebouncingOnClickListener passes the clicked view to doClick and drops clicks that follow
    // before the next main-thread cycle, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shop_name, "field 'orderShopName' and method 'onClick'");
    target.orderShopName = Utils.castView(view, R.id.order_shop_name, "field 'orderShopName'", TextView.class);
    view2131756492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_chat, "field 'iconChat' and method 'onClick'");
    target.iconChat = Utils.castView(view, R.id.icon_chat, "field 'iconChat'", ImageView.class);
    view2131756507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_seller, "field 'chatSeller' and method 'onClick'");
    target.chatSeller = Utils.castView(view, R.id.chat_seller, "field 'chatSeller'", TextView.class);
    view2131756508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", AutoLinearLayout.class);
    target.proPicture = Utils.findRequiredViewAsType(source, R.id.pro_picture, "field 'proPicture'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.proPrice = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'proPrice'", TextView.class);
    target.proType = Utils.findRequiredViewAsType(source, R.id.pro_type, "field 'proType'", TextView.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.proDetailLayout = Utils.findRequiredViewAsType(source, R.id.pro_detail_layout, "field 'proDetailLayout'", AutoRelativeLayout.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.proCountLayout = Utils.findRequiredViewAsType(source, R.id.pro_count_layout, "field 'proCountLayout'", AutoLinearLayout.class);
    // view2 and view3 are plain View fields, so they need no cast.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", AutoLinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.userinfoList = Utils.findRequiredViewAsType(source, R.id.userinfo_list, "field 'userinfoList'", ScrollViewWithListView.class);
    target.userinfoList2 = Utils.findRequiredViewAsType(source, R.id.userinfo_list2, "field 'userinfoList2'", ScrollViewWithListView.class);
    target.refundInfo = Utils.findRequiredViewAsType(source, R.id.refund_info, "field 'refundInfo'", TextView.class);
    target.botoomList = Utils.findRequiredViewAsType(source, R.id.botoom_list, "field 'botoomList'", AutoLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The gray and red buttons share target.onClick with the other four views, and onClick tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.gray_btn_par, "field 'grayBtn' and method 'onClick'");
    target.grayBtn = Utils.castView(view, R.id.gray_btn_par, "field 'grayBtn'", Button.class);
    view2131755472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_btn_par, "field 'redBtn' and method 'onClick'");
    target.redBtn = Utils.castView(view, R.id.red_btn_par, "field 'redBtn'", Button.class);
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressman = Utils.findRequiredViewAsType(source, R.id.addressman, "field 'addressman'", TextView.class);
    target.alladdress = Utils.findRequiredViewAsType(source, R.id.alladdress, "field 'alladdress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.orderBtnLayout = Utils.findRequiredViewAsType(source, R.id.order_btn_layout, "field 'orderBtnLayout'", AutoLinearLayout.class);
  }

  /**
   * Releases every bound view. The listener removal below uses the stored views, which are
   * non-null only between the constructor and this call, so it must run exactly once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatusTitle = null;
    target.proShopImg = null;
    target.orderShopName = null;
    target.orderStatus = null;
    target.iconChat = null;
    target.chatSeller = null;
    target.shopLayout = null;
    target.proPicture = null;
    target.proName = null;
    target.proPrice = null;
    target.proType = null;
    target.proCount = null;
    target.proDetailLayout = null;
    target.allCount = null;
    target.allPrice = null;
    target.proCountLayout = null;
    target.view2 = null;
    target.btnLayout = null;
    target.view3 = null;
    target.userinfoList = null;
    target.userinfoList2 = null;
    target.refundInfo = null;
    target.botoomList = null;
    target.scrollView = null;
    target.grayBtn = null;
    target.redBtn = null;
    target.addressman = null;
    target.alladdress = null;
    target.phone = null;
    target.orderBtnLayout = null;

    // Removing the listeners stops a later click from reaching target.onClick after its fields
    // have been nulled.
    view2131756491.setOnClickListener(null);
    view2131756491 = null;
    view2131756492.setOnClickListener(null);
    view2131756492 = null;
    view2131756507.setOnClickListener(null);
    view2131756507 = null;
    view2131756508.setOnClickListener(null);
    view2131756508 = null;
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;

    // Clearing target last makes the check at the top throw on any further call.
    this.target = null;
  }
}
