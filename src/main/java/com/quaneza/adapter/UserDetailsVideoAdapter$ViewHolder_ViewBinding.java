/*
 * Puts the child views of one inflated item row into the fields of a
 * UserDetailsVideoAdapter.ViewHolder, and later lets go of them. The constructor finds nineteen
 * views by resource id under the given source view. Where a widget type is named it casts to that
 * type, and it keeps the holder as target. unbind sets the same nineteen fields to null and then
 * clears target, so each binding can be released once.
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
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserDetailsVideoAdapter$ViewHolder_ViewBinding<T extends UserDetailsVideoAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, and that null marks the binding
   * as released.
   */
  protected T target;

  /**
   * Call this on the main thread with source as the row root. Each findRequired call throws if its
   * id is missing under source, and the error names the quoted field. So a layout without one of
   * these ids fails here, not at first use.
   */
  @UiThread
  public UserDetailsVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    // The field named iv_video_more is found by the id v_video_more, the same id its @BindView
    // uses. It is kept as a plain View, so no cast is made.
    target.iv_video_more = Utils.findRequiredView(source, R.id.v_video_more, "field 'iv_video_more'");
    target.tv_video_des = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tv_video_des'", TextView.class);
    target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
    target.tv_video_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_video_user_nick, "field 'tv_video_user_nick'", TextView.class);
    target.ll_fzh_video_root = Utils.findRequiredView(source, R.id.ll_fzh_video_root, "field 'll_fzh_video_root'");
    target.tv_video_delete = Utils.findRequiredView(source, R.id.tv_video_delete, "field 'tv_video_delete'");
    target.sortorder_layout = Utils.findRequiredViewAsType(source, R.id.sortorder_layout, "field 'sortorder_layout'", AutoLinearLayout.class);
    target.other_layout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'other_layout'", AutoLinearLayout.class);
    target.tv_video_sort_delete = Utils.findRequiredView(source, R.id.tv_video_sort_delete, "field 'tv_video_sort_delete'");
    target.tizhu_name = Utils.findRequiredViewAsType(source, R.id.tizhu_name, "field 'tizhu_name'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", AutoRelativeLayout.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", AutoFrameLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    target.tv_video_upload_time = Utils.findRequiredViewAsType(source, R.id.tv_video_upload_time, "field 'tv_video_upload_time'", TextView.class);
    target.iv_video_play = Utils.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_slot_video = Utils.findRequiredView(source, R.id.iv_slot_video, "field 'iv_slot_video'");
  }

  /**
   * Subclasses that override this must call super. Once the bindings are cleared, target is null,
   * so a second call throws IllegalStateException instead of passing quietly.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so the holder stops referencing its row views.
    target.iv_video_cover = null;
    target.iv_video_more = null;
    target.tv_video_des = null;
    target.tv_video_playcount = null;
    target.tv_video_user_nick = null;
    target.ll_fzh_video_root = null;
    target.tv_video_delete = null;
    target.sortorder_layout = null;
    target.other_layout = null;
    target.tv_video_sort_delete = null;
    target.tizhu_name = null;
    target.share_layout = null;
    target.video_img = null;
    target.video_name = null;
    target.item_layout = null;
    target.user_icon = null;
    target.tv_video_upload_time = null;
    target.iv_video_play = null;
    target.iv_slot_video = null;

    // This is cleared last, after every field, so the null check above catches any later call.
    this.target = null;
  }
}
