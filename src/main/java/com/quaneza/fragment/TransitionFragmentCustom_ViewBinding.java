/*
 * Binds four views of a TransitionFragmentCustom to its fields and clears them again on unbind.
 * Each view is looked up by id in the given root. The constructor must run after the layout is
 * inflated. Each lookup is required, so a missing id fails with a message naming the field. unbind
 * works once; a second call finds target null and throws IllegalStateException.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quaneza.ui.error.ErrorLayout;

public class TransitionFragmentCustom_ViewBinding<T extends TransitionFragmentCustom> implements Unbinder {
  protected T target;

  @UiThread
  public TransitionFragmentCustom_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_prompt_custom = Utils.findRequiredView(source, R.id.ll_prompt_custom, "field 'll_prompt_custom'");
    target.tv_prompt_custom = Utils.findRequiredViewAsType(source, R.id.tv_prompt_custom, "field 'tv_prompt_custom'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout_transition_fragment, "field 'mErrorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ll_prompt_custom = null;
    target.tv_prompt_custom = null;
    target.mErrorLayout = null;

    this.target = null;
  }
}
