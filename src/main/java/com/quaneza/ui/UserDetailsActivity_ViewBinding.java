/*
 * Binds a UserDetailsActivity's views: a radio group with five tab buttons, a ViewPager, a
 * nickname text, a plain view, and three icons whose taps go to the activity's onClick. The
 * constructor fills the activity's fields by id lookup under source and keeps the three tappable
 * views privately. unbind uses them to detach listeners and then nulls every field. Binding must
 * happen on the UI thread before the fields are read, and unbind may be called only once.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;

public class UserDetailsActivity_ViewBinding<T extends UserDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These three icons have no activity field, so these references are the only way unbind can
   * reach them to clear their listeners.
   */
  private View ivBackUserDetailsView;

  private View ivMoreUserDetailsView;

  private View ivSearchUserDetailsView;

  @UiThread
  public UserDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from source or has another type, so the binding fails
    // as a whole rather than leaving some fields null.
    target.rg_userdetails = Utils.findRequiredViewAsType(source, R.id.rg_userdetails, "field 'rg_userdetails'", RadioGroup.class);
    target.rbtn_userdetail_video = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_video, "field 'rbtn_userdetail_video'", RadioButton.class);
    target.rbtn_userdetail_collection = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_collection, "field 'rbtn_userdetail_collection'", RadioButton.class);
    target.rbtn_userdetail_summary = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_summary, "field 'rbtn_userdetail_summary'", RadioButton.class);
    target.rbtn_userdetail_community = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_community, "field 'rbtn_userdetail_community'", RadioButton.class);
    target.rbtn_userdetail_recommend = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_recommend, "field 'rbtn_userdetail_recommend'", RadioButton.class);
    // vp_userdetails is typed as the support-library ViewPager; a layout using another pager class
    // fails the type check here.
    target.vp_userdetails = Utils.findRequiredViewAsType(source, R.id.vp_userdetails, "field 'vp_userdetails'", ViewPager.class);
    // iv_gambit_userdetails_community uses findRequiredView without a cast, so the field holds a
    // plain View.
    target.iv_gambit_userdetails_community = Utils.findRequiredView(source, R.id.iv_gambit_userdetails_community, "field 'iv_gambit_userdetails_community'");
    target.tv_user_details_nick = Utils.findRequiredViewAsType(source, R.id.tv_user_details_nick, "field 'tv_user_details_nick'", TextView.class);
    // The back, more and search icons are bound only for taps, all routed to the same onClick. The
    // activity must distinguish them by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back_user_details, "method 'onClick'");
    ivBackUserDetailsView = view;
    // The debouncing listener drops taps that arrive before its re-enable post runs on the main
    // thread, so rapid taps across these icons call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_user_details, "method 'onClick'");
    ivMoreUserDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_user_details, "method 'onClick'");
    ivSearchUserDetailsView = view;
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
    // After a first unbind, target is null and this throws, so unbind must be paired with exactly
    // one construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_userdetails = null;
    target.rbtn_userdetail_video = null;
    target.rbtn_userdetail_collection = null;
    target.rbtn_userdetail_summary = null;
    target.rbtn_userdetail_community = null;
    target.rbtn_userdetail_recommend = null;
    target.vp_userdetails = null;
    target.iv_gambit_userdetails_community = null;
    target.tv_user_details_nick = null;

    // Clearing the listeners breaks the listener-to-activity references before the binding lets go
    // of the views.
    ivBackUserDetailsView.setOnClickListener(null);
    ivBackUserDetailsView = null;
    ivMoreUserDetailsView.setOnClickListener(null);
    ivMoreUserDetailsView = null;
    ivSearchUserDetailsView.setOnClickListener(null);
    ivSearchUserDetailsView = null;

    this.target = null;
  }
}
