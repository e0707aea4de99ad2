/*
 * Looks up the eight child views of a reward list row by resource id and stores them into the
 * holder's fields, then clears those fields again on unbind. The constructor fills every field
 * once from the given source view; unbind nulls the same fields and then the stored target, so
 * each binding can be released exactly once.
 */
package com.quaneza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneza.R;
import com.quaneza.widget.CircleImageView;

public class RewardListAdapter$ViewHolder_ViewBinding<T extends RewardListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public RewardListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.iv_rank_icon_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon_reward, "field 'iv_rank_icon_reward'", ImageView.class);
    target.iv_rank_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_reward, "field 'iv_rank_reward'", ImageView.class);
    target.civ_avatar_reward = Utils.findRequiredViewAsType(source, R.id.civ_avatar_reward, "field 'civ_avatar_reward'", CircleImageView.class);
    target.iv_rank_hat_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_hat_reward, "field 'iv_rank_hat_reward'", ImageView.class);
    target.iv_verify_reward = Utils.findRequiredViewAsType(source, R.id.iv_verify_reward, "field 'iv_verify_reward'", ImageView.class);
    target.tv_rank_reward = Utils.findRequiredViewAsType(source, R.id.tv_rank_reward, "field 'tv_rank_reward'", TextView.class);
    target.tv_name_reward = Utils.findRequiredViewAsType(source, R.id.tv_name_reward, "field 'tv_name_reward'", TextView.class);
    target.tv_money_reward = Utils.findRequiredViewAsType(source, R.id.tv_money_reward, "field 'tv_money_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_rank_icon_reward = null;
    target.iv_rank_reward = null;
    target.civ_avatar_reward = null;
    target.iv_rank_hat_reward = null;
    target.iv_verify_reward = null;
    target.tv_rank_reward = null;
    target.tv_name_reward = null;
    target.tv_money_reward = null;

    this.target = null;
  }
}
