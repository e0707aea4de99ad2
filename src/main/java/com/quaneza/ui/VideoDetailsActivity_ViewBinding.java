/*
 * Binds three views of VideoDetailsActivity into its fields and sends clicks on vote_layout to the
 * activity's widgetClick. unbind clears those fields and the click listener, and may be called
 * only once per binding.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View voteLayoutView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks vote_layout, so a missing view fails at bind
    // time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.vote_layout, "field 'vote_layout' and method 'widgetClick'");
    target.vote_layout = Utils.castView(view, R.id.vote_layout, "field 'vote_layout'", AutoLinearLayout.class);
    voteLayoutView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // widgetClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.vote_title = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'vote_title'", TextView.class);
    target.vote_size = Utils.findRequiredViewAsType(source, R.id.vote_size, "field 'vote_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vote_layout = null;
    target.vote_title = null;
    target.vote_size = null;

    voteLayoutView.setOnClickListener(null);
    voteLayoutView = null;
  }
}
