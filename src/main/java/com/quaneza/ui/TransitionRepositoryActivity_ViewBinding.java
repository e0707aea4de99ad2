/*
 * Binds the view fields of TransitionRepositoryActivity from a layout root and clears them again.
 * The constructor looks up each id under source and assigns it to the matching field of target.
 * unbind nulls those same fields and drops the target, so each binding can be cleared only once.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;

public class TransitionRepositoryActivity_ViewBinding<T extends TransitionRepositoryActivity> implements Unbinder {
  /**
   * Not null between construction and unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public TransitionRepositoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the given field string when the id is absent
    // under source, so every id listed here must exist in the inflated layout.
    target.ll_back_transition = Utils.findRequiredView(source, R.id.ll_back_transition, "field 'll_back_transition'");
    target.ll_video_head_transition = Utils.findRequiredView(source, R.id.ll_video_head_transition, "field 'll_video_head_transition'");
    target.v_line_video_head_transition = Utils.findRequiredView(source, R.id.v_line_video_head_transition, "field 'v_line_video_head_transition'");
    target.ll_middle_transition = Utils.findRequiredView(source, R.id.ll_middle_transition, "field 'll_middle_transition'");
    target.v_line_middle_transition = Utils.findRequiredView(source, R.id.v_line_middle_transition, "field 'v_line_middle_transition'");
    target.ll_custom_transition = Utils.findRequiredView(source, R.id.ll_custom_transition, "field 'll_custom_transition'");
    target.v_line_custom_transition = Utils.findRequiredView(source, R.id.v_line_custom_transition, "field 'v_line_custom_transition'");
    // The AsType variant also casts the found view, and it fails if the view is not the requested
    // TextView or ViewPager.
    target.tv_middle_transition = Utils.findRequiredViewAsType(source, R.id.tv_middle_transition, "field 'tv_middle_transition'", TextView.class);
    target.tv_custom_transition = Utils.findRequiredViewAsType(source, R.id.tv_custom_transition, "field 'tv_custom_transition'", TextView.class);
    target.tv_video_head_transition = Utils.findRequiredViewAsType(source, R.id.tv_video_head_transition, "field 'tv_video_head_transition'", TextView.class);
    target.vp_transition = Utils.findRequiredViewAsType(source, R.id.vp_transition, "field 'vp_transition'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_back_transition = null;
    target.ll_video_head_transition = null;
    target.v_line_video_head_transition = null;
    target.ll_middle_transition = null;
    target.v_line_middle_transition = null;
    target.ll_custom_transition = null;
    target.v_line_custom_transition = null;
    target.tv_middle_transition = null;
    target.tv_custom_transition = null;
    target.tv_video_head_transition = null;
    target.vp_transition = null;

    this.target = null;
  }
}
