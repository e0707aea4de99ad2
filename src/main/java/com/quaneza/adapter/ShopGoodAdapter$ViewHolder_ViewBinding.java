/*
 * Binds the twelve views of a ShopGoodAdapter item row to the fields of a
 * ShopGoodAdapter.ViewHolder and later clears them. The constructor looks each view up in the
 * inflated row by its layout id and assigns it to the matching holder field. unbind() sets every
 * one of those fields back to null and drops the holder reference. The two calls must run in that
 * order, and unbind() may run only once per binding.
 */
package com.quaneza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Unbinder implementation that ties a ViewHolder's fields to one row view.
 */
public class ShopGoodAdapter$ViewHolder_ViewBinding<T extends ShopGoodAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind(), and unbind() uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup goes through ButterKnife's findRequiredViewAsType,
   * which fails if the id is missing from source; the quoted field name is used in that error
   * message.
   */
  @UiThread
  public ShopGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopTag = Utils.findRequiredViewAsType(source, R.id.shop_tag, "field 'shopTag'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", AutoRelativeLayout.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.tizhuTitleLayout = Utils.findRequiredViewAsType(source, R.id.tizhu_title_layout, "field 'tizhuTitleLayout'", AutoRelativeLayout.class);
    target.tizhuIcon = Utils.findRequiredViewAsType(source, R.id.tizhu_icon, "field 'tizhuIcon'", CircleImageView.class);
    target.tizhuName = Utils.findRequiredViewAsType(source, R.id.tizhu_name, "field 'tizhuName'", TextView.class);
    target.shopMoney = Utils.findRequiredViewAsType(source, R.id.shop_money, "field 'shopMoney'", TextView.class);
    target.llZuozhe = Utils.findRequiredViewAsType(source, R.id.ll_zuozhe, "field 'llZuozhe'", AutoRelativeLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", ImageView.class);
    target.tizhuNameLayout = Utils.findRequiredViewAsType(source, R.id.tizhu_name_layout, "field 'tizhuNameLayout'", AutoRelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", AutoLinearLayout.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopImg = null;
    target.shopTag = null;
    target.videoLayout = null;
    target.shopTitle = null;
    target.tizhuTitleLayout = null;
    target.tizhuIcon = null;
    target.tizhuName = null;
    target.shopMoney = null;
    target.llZuozhe = null;
    target.bottomLine = null;
    target.tizhuNameLayout = null;
    target.parentLayout = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
