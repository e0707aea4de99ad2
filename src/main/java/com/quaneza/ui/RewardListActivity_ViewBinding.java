/*
 * Binds the annotated view fields of RewardListActivity from a root view and clears them again on
 * unbind. The constructor looks up each id under source and casts it to the field's type, and the
 * findRequired lookups fail if an id is missing. unbind nulls every field and then the target, so
 * a second unbind throws IllegalStateException.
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
import com.quaneza.widget.CircleImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class RewardListActivity_ViewBinding<T extends RewardListActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; once it returns, every bound field of target is non-null.
   */
  @UiThread
  public RewardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_reward_list = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'rv_reward_list'", LRecyclerView.class);
    target.iv_rank_icon_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon_reward, "field 'iv_rank_icon_reward'", ImageView.class);
    target.civ_avatar_reward = Utils.findRequiredViewAsType(source, R.id.civ_avatar_reward, "field 'civ_avatar_reward'", CircleImageView.class);
    target.iv_rank_hat_reward = Utils.findRequiredViewAsType(source, R.id.iv_rank_hat_reward, "field 'iv_rank_hat_reward'", ImageView.class);
    target.iv_verify_reward = Utils.findRequiredViewAsType(source, R.id.iv_verify_reward, "field 'iv_verify_reward'", ImageView.class);
    target.tv_name_reward = Utils.findRequiredViewAsType(source, R.id.tv_name_reward, "field 'tv_name_reward'", TextView.class);
    target.tv_money_reward = Utils.findRequiredViewAsType(source, R.id.tv_money_reward, "field 'tv_money_reward'", TextView.class);
    target.tv_rank_reward = Utils.findRequiredViewAsType(source, R.id.tv_rank_reward, "field 'tv_rank_reward'", TextView.class);
    // rl_my_reward is declared as a plain View, so no type argument is passed.
    target.rl_my_reward = Utils.findRequiredView(source, R.id.rl_my_reward, "field 'rl_my_reward'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_reward_list = null;
    target.iv_rank_icon_reward = null;
    target.civ_avatar_reward = null;
    target.iv_rank_hat_reward = null;
    target.iv_verify_reward = null;
    target.tv_name_reward = null;
    target.tv_money_reward = null;
    target.tv_rank_reward = null;
    target.rl_my_reward = null;

    // Dropping the reference marks the binding as cleared and no longer holds the activity.
    this.target = null;
  }
}
