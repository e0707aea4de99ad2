/*
 * Binds the views of a ComposeActivity layout to that activity's fields with ButterKnife and
 * releases them again. The constructor looks up each view by resource id inside the given source
 * view and stores it on the target. unbind later nulls the same eleven fields and drops the
 * target, so it must run once, after binding, and not a second time.
 */
package com.quaneza.ui.videocompose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;

public class ComposeActivity_ViewBinding<T extends ComposeActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public ComposeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequiredView calls throw if an id is absent from source, naming the quoted field in
    // the message. The AsType variants also cast to the given class, so a changed widget type in
    // the layout fails here at bind time rather than at first use.
    target.rv_file_compose = Utils.findRequiredViewAsType(source, R.id.rv_file_compose, "field 'rv_file_compose'", RecyclerView.class);
    target.rl_process_compose = Utils.findRequiredView(source, R.id.rl_process_compose, "field 'rl_process_compose'");
    target.ll_back = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.tv_right = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.ll_open_close = Utils.findRequiredView(source, R.id.ll_open_close, "field 'll_open_close'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.tv_des_compose = Utils.findRequiredViewAsType(source, R.id.tv_des_compose, "field 'tv_des_compose'", TextView.class);
    target.rl_custom = Utils.findRequiredView(source, R.id.rl_custom, "field 'rl_custom'");
    target.tv_custom_not_use = Utils.findRequiredView(source, R.id.tv_custom_not_use, "field 'tv_custom_not_use'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_file_compose = null;
    target.rl_process_compose = null;
    target.ll_back = null;
    target.tv_right = null;
    target.ll_open_close = null;
    target.tv_title = null;
    target.tv_open = null;
    target.iv_open = null;
    target.tv_des_compose = null;
    target.rl_custom = null;
    target.tv_custom_not_use = null;

    // Dropping the reference keeps this binding object from holding the activity after unbind.
    this.target = null;
  }
}
