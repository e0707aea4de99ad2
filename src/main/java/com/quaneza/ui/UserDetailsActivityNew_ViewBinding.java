/*
 * Connects UserDetailsActivityNew to its layout: the constructor finds seven views and stores them
 * in the activity's fields, and sends clicks on three header images to the activity's onClick.
 * unbind reverses this by nulling those fields, removing the click listeners and dropping the
 * activity reference, and may run only once after the constructor.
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

public class UserDetailsActivityNew_ViewBinding<T extends UserDetailsActivityNew> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131755740;

  private View view2131755742;

  private View view2131755743;

  @UiThread
  public UserDetailsActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.vp_userdetails = Utils.findRequiredViewAsType(source, R.id.vp_userdetails, "field 'vp_userdetails'", ViewPager.class);
    target.rg_userdetails = Utils.findRequiredViewAsType(source, R.id.rg_userdetails, "field 'rg_userdetails'", RadioGroup.class);
    target.rbtn_userdetail_video = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_video, "field 'rbtn_userdetail_video'", RadioButton.class);
    target.rbtn_userdetail_like = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_like, "field 'rbtn_userdetail_like'", RadioButton.class);
    target.rbtn_userdetail_recommend = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_recommend, "field 'rbtn_userdetail_recommend'", RadioButton.class);
    target.rbtn_userdetail_summary = Utils.findRequiredViewAsType(source, R.id.rbtn_userdetail_summary, "field 'rbtn_userdetail_summary'", RadioButton.class);
    target.tv_user_details_nick = Utils.findRequiredViewAsType(source, R.id.tv_user_details_nick, "field 'tv_user_details_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_user_details, "method 'onClick'");
    view2131755740 = view;
    // All three listeners call the same onClick, which picks the action by view id;
    // DebouncingOnClickListener drops taps that arrive too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_user_details, "method 'onClick'");
    view2131755742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_user_details, "method 'onClick'");
    view2131755743 = view;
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_userdetails = null;
    target.rg_userdetails = null;
    target.rbtn_userdetail_video = null;
    target.rbtn_userdetail_like = null;
    target.rbtn_userdetail_recommend = null;
    target.rbtn_userdetail_summary = null;
    target.tv_user_details_nick = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through these views.
    view2131755740.setOnClickListener(null);
    view2131755740 = null;
    view2131755742.setOnClickListener(null);
    view2131755742 = null;
    view2131755743.setOnClickListener(null);
    view2131755743 = null;

    this.target = null;
  }
}
