/*
 * ButterKnife binding for ReleaseSubjectActivity that sets the title TextView and the description
 * EditText from source, and fails if either one is missing or has the wrong type. unbind sets both
 * fields and the target to null, and a second unbind throws IllegalStateException.
 */
package com.quaneza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;

public class ReleaseSubjectActivity_ViewBinding<T extends ReleaseSubjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseSubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_title_release_subject = Utils.findRequiredViewAsType(source, R.id.et_title_release_subject, "field 'et_title_release_subject'", TextView.class);
    target.et_description_release_subject = Utils.findRequiredViewAsType(source, R.id.et_description_release_subject, "field 'et_description_release_subject'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_title_release_subject = null;
    target.et_description_release_subject = null;

    this.target = null;
  }
}
