/*
 * Connects a SettingActivity to its layout. The constructor looks up three views into the
 * activity's fields and puts a click listener on four views, each of which forwards to
 * widgetClick. References to the clickable views are kept so that unbind can detach their
 * listeners later and clear every reference. unbind can run only once per binding.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View ivTongzhiView;

  private View znxiatuView;

  private View qlhuancunView;

  private View guanyuView;

  /**
   * Each required lookup names the field or method in its description, so a missing or wrongly
   * typed view fails with a message that says which one.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvXiatu = Utils.findRequiredViewAsType(source, R.id.tv_xiatu, "field 'tvXiatu'", TextView.class);
    target.tvHuancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tvHuancun'", TextView.class);
    // The switch image is both a field and a click target, so a single lookup is cast for the
    // field and also given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_tongzhi, "field 'ivTongzhi' and method 'widgetClick'");
    target.ivTongzhi = Utils.castView(view, R.id.iv_tongzhi, "field 'ivTongzhi'", ImageView.class);
    ivTongzhiView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap toggles the push
    // switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_znxiatu, "method 'widgetClick'");
    znxiatuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qlhuancun, "method 'widgetClick'");
    qlhuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanyu, "method 'widgetClick'");
    guanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the first call has already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXiatu = null;
    target.tvHuancun = null;
    target.ivTongzhi = null;

    // Removing each listener lets the views stop holding the activity through the anonymous
    // handlers.
    ivTongzhiView.setOnClickListener(null);
    ivTongzhiView = null;
    znxiatuView.setOnClickListener(null);
    znxiatuView = null;
    qlhuancunView.setOnClickListener(null);
    qlhuancunView = null;
    guanyuView.setOnClickListener(null);
    guanyuView = null;

    this.target = null;
  }
}
