/*
 * Connects ShopShowCommentActivity's fields and click handling to its layout. The constructor
 * looks up each view by id in source and stores it on the target. For the seven clickable views it
 * also keeps a reference and installs a DebouncingOnClickListener that forwards to target.onClick,
 * which switches on the view id. unbind reverses this: it nulls the target fields, detaches those
 * listeners and drops the target, so a second call throws.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.view.UpLoadProgressBar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the target from construction until unbind; the view fields keep each clickable view so
 * that unbind can remove its listener.
 */
public class ShopShowCommentActivity_ViewBinding<T extends ShopShowCommentActivity> implements Unbinder {
  protected T target;

  /**
   * One field per click-bound view, named by its resource id value; video_play has only this
   * reference, since the activity has no field for it.
   */
  private View view2131755641;

  private View view2131755642;

  private View view2131755290;

  private View view2131755640;

  private View view2131755590;

  private View view2131755589;

  private View view2131755639;

  @UiThread
  public ShopShowCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups report an error naming the field when the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.commentEdittext = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEdittext'", EditText.class);
    target.editLength = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'editLength'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", AutoFrameLayout.class);
    // Views that both fill a field and take a click are found once and then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.upload_other_video, "field 'uploadOtherVideo' and method 'onClick'");
    target.uploadOtherVideo = Utils.castView(view, R.id.upload_other_video, "field 'uploadOtherVideo'", TextView.class);
    view2131755641 = view;
    // Debouncing filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_first_img, "field 'fixFirstImg' and method 'onClick'");
    target.fixFirstImg = Utils.castView(view, R.id.fix_first_img, "field 'fixFirstImg'", TextView.class);
    view2131755642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", AutoRelativeLayout.class);
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoParentLayout = Utils.findRequiredViewAsType(source, R.id.video_parent_layout, "field 'videoParentLayout'", AutoRelativeLayout.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_close, "field 'videoClose' and method 'onClick'");
    target.videoClose = Utils.castView(view, R.id.video_close, "field 'videoClose'", ImageView.class);
    view2131755640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_close, "field 'uploadClose' and method 'onClick'");
    target.uploadClose = Utils.castView(view, R.id.upload_close, "field 'uploadClose'", ImageView.class);
    view2131755590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", UpLoadProgressBar.class);
    view = Utils.findRequiredView(source, R.id.upload_progress_layout, "field 'uploadProgressLayout' and method 'onClick'");
    target.uploadProgressLayout = Utils.castView(view, R.id.upload_progress_layout, "field 'uploadProgressLayout'", AutoRelativeLayout.class);
    view2131755589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // video_play is bound for clicks only; its id still reaches the same switch in onClick.
    view = Utils.findRequiredView(source, R.id.video_play, "method 'onClick'");
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentEdittext = null;
    target.editLength = null;
    target.videoLayout = null;
    target.uploadOtherVideo = null;
    target.fixFirstImg = null;
    target.bottomLayout = null;
    target.videoParentLayout = null;
    target.videoImg = null;
    target.videoClose = null;
    target.uploadClose = null;
    target.uploadProgress = null;
    target.uploadProgressLayout = null;

    // Listeners are removed and references dropped so the views no longer call into the activity.
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
    view2131755642.setOnClickListener(null);
    view2131755642 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
    view2131755590.setOnClickListener(null);
    view2131755590 = null;
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;

    this.target = null;
  }
}
