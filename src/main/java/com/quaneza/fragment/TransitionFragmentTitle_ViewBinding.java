/*
 * Binds the fragment's title, line, text, list and error-layout fields to views found by id in the
 * given source view, and clears them again in unbind. The constructor must run before the fragment
 * uses those fields, and unbind may run only once.
 */
package com.quaneza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.ui.error.ErrorLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TransitionFragmentTitle_ViewBinding<T extends TransitionFragmentTitle> implements Unbinder {
  protected T target;

  @UiThread
  public TransitionFragmentTitle_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout that lacks one of these ids makes binding fail
    // instead of leaving a null field.
    target.rl_recommend_title = Utils.findRequiredView(source, R.id.rl_recommend_title, "field 'rl_recommend_title'");
    target.rl_collect_title = Utils.findRequiredView(source, R.id.rl_collect_title, "field 'rl_collect_title'");
    target.v_line_recommend_title = Utils.findRequiredView(source, R.id.v_line_recommend_title, "field 'v_line_recommend_title'");
    target.v_line_collect_title = Utils.findRequiredView(source, R.id.v_line_collect_title, "field 'v_line_collect_title'");
    target.tv_collect_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tv_collect_title'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout_transition_fragment, "field 'mErrorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_recommend_title = null;
    target.rl_collect_title = null;
    target.v_line_recommend_title = null;
    target.v_line_collect_title = null;
    target.tv_collect_title = null;
    target.tv_recommend_title = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;

    this.target = null;
  }
}
