/*
 * Binds the three social login icons to LoginActivity.widgetClick, wrapping each one in
 * ButterKnife's DebouncingOnClickListener so that rapid repeated taps are suppressed. The
 * constructor keeps each view so that unbind can detach its listener later, and unbind may succeed
 * only once.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View qqLoginView;

  private View weiboLoginView;

  private View weixinLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'widgetClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_login, "method 'widgetClick'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'widgetClick'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listeners and dropping the view and target references keeps the binding from
    // holding the activity after unbind.
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;

    this.target = null;
  }
}
