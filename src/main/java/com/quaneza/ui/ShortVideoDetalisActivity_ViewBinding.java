/*
 * Looks up six views under a root view and stores each in the matching field of a
 * ShortVideoDetalisActivity, then nulls them all on unbind. The constructor fills the fields;
 * unbind may run only once afterwards.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShortVideoDetalisActivity_ViewBinding<T extends ShortVideoDetalisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoDetalisActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ugcShare = Utils.findRequiredViewAsType(source, R.id.ugc_share, "field 'ugcShare'", ImageView.class);
    target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", AutoRelativeLayout.class);
    target.vote_layout = Utils.findRequiredViewAsType(source, R.id.vote_layout, "field 'vote_layout'", AutoLinearLayout.class);
    target.vote_title = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'vote_title'", TextView.class);
    target.vote_size = Utils.findRequiredViewAsType(source, R.id.vote_size, "field 'vote_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ugcShare = null;
    target.left_layout = null;
    target.vote_layout = null;
    target.vote_title = null;
    target.vote_size = null;

    // Dropping the reference stops this binding from keeping the activity alive.
    this.target = null;
  }
}
