/*
 * ButterKnife binding for RegisterActivity: the constructor looks up the qq_login, weibo_login and
 * weixin_login views in source and sends their clicks to widgetClick through debouncing listeners.
 * It keeps each view so that unbind can remove its listener. findRequiredView fails if any of the
 * three is missing.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the qq_login view so that unbind can clear its listener.
   */
  private View view2131689735;

  private View view2131689737;

  private View view2131689736;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'widgetClick'");
    view2131689735 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a burst of taps calls
    // widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_login, "method 'widgetClick'");
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'widgetClick'");
    view2131689736 = view;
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
    // target is set to null at the end of this method, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;

    this.target = null;
  }
}
