/*
 * Connects OrderSubmitActivity's view fields to the views under a given root and sends clicks on
 * four of them to its onClick, and unbind undoes all of this. The constructor looks up each id
 * with findRequiredView or findRequiredViewAsType, which throw if a view is missing or has the
 * wrong type. It also keeps the four clickable views so their listeners can be detached later.
 * unbind works once: it nulls every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderSubmitActivity_ViewBinding<T extends OrderSubmitActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * The clickable views are held here so unbind can clear their listeners after target's fields
   * have been nulled.
   */
  private View viewOrderSubmitChoose;

  private View viewProShopImg;

  private View viewOrderShopName;

  private View viewProBuy;

  @UiThread
  public OrderSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderSubmitTitle = Utils.findRequiredViewAsType(source, R.id.order_submit_title, "field 'orderSubmitTitle'", MyAppTitle.class);
    target.orderSubmitReceiver = Utils.findRequiredViewAsType(source, R.id.order_submit_receiver, "field 'orderSubmitReceiver'", EditText.class);
    target.orderSubmitPhone = Utils.findRequiredViewAsType(source, R.id.order_submit_phone, "field 'orderSubmitPhone'", EditText.class);
    // Clickable views are fetched as plain View and then cast into the field, so the same
    // reference gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.order_submit_choose, "field 'orderSubmitChoose' and method 'onClick'");
    target.orderSubmitChoose = Utils.castView(view, R.id.order_submit_choose, "field 'orderSubmitChoose'", AutoLinearLayout.class);
    viewOrderSubmitChoose = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its re-enable post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSubmitAddress = Utils.findRequiredViewAsType(source, R.id.order_submit_address, "field 'orderSubmitAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pro_shop_img, "field 'proShopImg' and method 'onClick'");
    target.proShopImg = Utils.castView(view, R.id.pro_shop_img, "field 'proShopImg'", CircleImageView.class);
    viewProShopImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proPicture = Utils.findRequiredViewAsType(source, R.id.pro_picture, "field 'proPicture'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.proPrice = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'proPrice'", TextView.class);
    target.orderSubmitRemark = Utils.findRequiredViewAsType(source, R.id.order_submit_remark, "field 'orderSubmitRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_shop_name, "field 'orderShopName' and method 'onClick'");
    target.orderShopName = Utils.castView(view, R.id.order_shop_name, "field 'orderShopName'", TextView.class);
    viewOrderShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSubmitPrice = Utils.findRequiredViewAsType(source, R.id.order_submit_price, "field 'orderSubmitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pro_buy, "field 'proBuy' and method 'onClick'");
    target.proBuy = Utils.castView(view, R.id.pro_buy, "field 'proBuy'", Button.class);
    viewProBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", TextView.class);
    target.orderSubmitArea = Utils.findRequiredViewAsType(source, R.id.order_submite_area, "field 'orderSubmitArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a second unbind fails loudly instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderSubmitTitle = null;
    target.orderSubmitReceiver = null;
    target.orderSubmitPhone = null;
    target.orderSubmitChoose = null;
    target.orderSubmitAddress = null;
    target.proShopImg = null;
    target.proPicture = null;
    target.proName = null;
    target.proCount = null;
    target.proPrice = null;
    target.orderSubmitRemark = null;
    target.orderShopName = null;
    target.orderSubmitPrice = null;
    target.proBuy = null;
    target.style = null;
    target.orderSubmitArea = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the released target.
    viewOrderSubmitChoose.setOnClickListener(null);
    viewOrderSubmitChoose = null;
    viewProShopImg.setOnClickListener(null);
    viewProShopImg = null;
    viewOrderShopName.setOnClickListener(null);
    viewOrderShopName = null;
    viewProBuy.setOnClickListener(null);
    viewProBuy = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
