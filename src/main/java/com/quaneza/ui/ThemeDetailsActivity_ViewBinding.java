/*
 * Binds a ThemeDetailsActivity's layout views to its fields and sends taps on five of them to the
 * activity's onClick. The constructor looks up each view by id under source, casts it when the
 * field has a type, and keeps each tappable view in a private field. unbind later uses those
 * fields to detach the listeners. The constructor must run on the UI thread before the activity
 * reads any bound field. unbind clears everything once; a second call throws.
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
import com.quaneza.widget.CircleImageView;

public class ThemeDetailsActivity_ViewBinding<T extends ThemeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The tappable views are kept here so unbind can remove their listeners. tv_right and
   * user_layout have no field on the activity, so these are the only references the binding holds
   * to them.
   */
  private View tvLeftView;

  private View tvCenterView;

  private View tvRightView;

  private View userLayoutView;

  private View llOpenCloseThemeDetailView;

  @UiThread
  public ThemeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. A layout change therefore fails here, at construction, rather than later as a null
    // field.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.iv_open_theme_detail = Utils.findRequiredViewAsType(source, R.id.iv_open_theme_detail, "field 'iv_open_theme_detail'", ImageView.class);
    target.tv_open_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_open_theme_detail, "field 'tv_open_theme_detail'", TextView.class);
    // The description string is used only in the error message when the view is missing. The view
    // is looked up once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores taps that arrive before its re-enable post runs on the main
    // thread, so a fast double tap calls onClick once. The activity tells views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tv_center' and method 'onClick'");
    target.tv_center = Utils.castView(view, R.id.tv_center, "field 'tv_center'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right is bound only for its tap; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onClick'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_open_close_theme_detail is stored as a plain View without a cast, so any view type in the
    // layout fits.
    view = Utils.findRequiredView(source, R.id.ll_open_close_theme_detail, "field 'll_open_close_theme_detail' and method 'onClick'");
    target.ll_open_close_theme_detail = view;
    llOpenCloseThemeDetailView = view;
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
    // target is nulled at the end of unbind, so this check makes a second unbind fail instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.tvCount = null;
    target.tvContent = null;
    target.userName = null;
    target.tv_left = null;
    target.tv_center = null;
    target.iv_open_theme_detail = null;
    target.tv_open_theme_detail = null;
    target.ll_open_close_theme_detail = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer hold the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    llOpenCloseThemeDetailView.setOnClickListener(null);
    llOpenCloseThemeDetailView = null;

    this.target = null;
  }
}
