/*
 * Fills the ViewHolder fields of UserDetailsVideoAdapterNew from a row view and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each field's view by id;
 * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
 * wrong type. unbind nulls the same six fields and drops the target reference.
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

public class UserDetailsVideoAdapterNew$ViewHolder_ViewBinding<T extends UserDetailsVideoAdapterNew.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public UserDetailsVideoAdapterNew$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
        // The field is filled from R.id.v_video_more as a plain View with no type check, which
        // matches the field's declared View type.
        target.iv_video_more = Utils.findRequiredView(source, R.id.v_video_more, "field 'iv_video_more'");
        target.tv_video_des = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tv_video_des'", TextView.class);
        target.tv_video_playcount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tv_video_playcount'", TextView.class);
        target.tv_video_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_video_user_nick, "field 'tv_video_user_nick'", TextView.class);
        target.ll_fzh_video_root = Utils.findRequiredView(source, R.id.ll_fzh_video_root, "field 'll_fzh_video_root'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_video_cover = null;
        target.iv_video_more = null;
        target.tv_video_des = null;
        target.tv_video_playcount = null;
        target.tv_video_user_nick = null;
        target.ll_fzh_video_root = null;

        // Dropping the reference lets the holder be collected even if this binding object is still
        // held.
        this.target = null;
    }
}
