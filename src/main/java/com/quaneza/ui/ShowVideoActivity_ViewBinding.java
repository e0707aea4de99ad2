/*
 * Binds six ShowVideoActivity fields to views under a root view and routes clicks on the user
 * layout to the activity's widgetClick; unbind undoes both, and a second unbind throws.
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
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.quaneza.widget.MyAppTitle;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShowVideoActivity_ViewBinding<T extends ShowVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view once the target's fields are
   * cleared.
   */
  private View userLayoutView;

  @UiThread
  public ShowVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JCVideoPlayerStandardShowTitleAfterFullscreen.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", AutoRelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.discuss_content = Utils.findRequiredViewAsType(source, R.id.discuss_content, "field 'discuss_content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyAppTitle.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", TextView.class);
    // Looked up as a plain View because only its click is needed; the description names the method
    // it feeds.
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'widgetClick'");
    userLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a quick double tap reaches widgetClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video = null;
    target.videoLayout = null;
    target.username = null;
    target.discuss_content = null;
    target.title = null;
    target.style = null;

    // The listener is cleared as well as the reference, so a click after unbind can't reach a
    // target that has been released.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;

    this.target = null;
  }
}
