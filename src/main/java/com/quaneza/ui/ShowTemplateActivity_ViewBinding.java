/*
 * Connects ShowTemplateActivity's view fields to the views under a given root. The constructor
 * looks up each id under source and assigns the result to the target, so a missing required view
 * fails there rather than later. unbind sets every one of those fields back to null and drops the
 * target, so a second call throws IllegalStateException.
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

public class ShowTemplateActivity_ViewBinding<T extends ShowTemplateActivity> implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public ShowTemplateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Plain views are found by id only, while the typed lookups also cast to ImageView or
        // TextView and name the field in the failure message.
        target.rl_music_show_template = Utils.findRequiredView(source, R.id.rl_music_show_template, "field 'rl_music_show_template'");
        target.iv_join_show_template = Utils.findRequiredView(source, R.id.iv_join_show_template, "field 'iv_join_show_template'");
        target.iv_cover_video_show_template = Utils.findRequiredViewAsType(source, R.id.iv_cover_video_show_template, "field 'iv_cover_video_show_template'", ImageView.class);
        target.iv_play_show_template = Utils.findRequiredViewAsType(source, R.id.iv_play_show_template, "field 'iv_play_show_template'", ImageView.class);
        target.iv_bg_music_show_template = Utils.findRequiredViewAsType(source, R.id.iv_bg_music_show_template, "field 'iv_bg_music_show_template'", ImageView.class);
        target.iv_cover_music_show_template = Utils.findRequiredViewAsType(source, R.id.iv_cover_music_show_template, "field 'iv_cover_music_show_template'", ImageView.class);
        target.tv_singer_show_template = Utils.findRequiredViewAsType(source, R.id.tv_singer_show_template, "field 'tv_singer_show_template'", TextView.class);
        target.tv_name_show_template = Utils.findRequiredViewAsType(source, R.id.tv_name_show_template, "field 'tv_name_show_template'", TextView.class);

        target.ll_back_show_template = Utils.findRequiredView(source, R.id.ll_back_show_template, "field 'll_back_show_template'");
        target.tv_title_show_template = Utils.findRequiredViewAsType(source, R.id.tv_title_show_template, "field 'tv_title_show_template'", TextView.class);
        target.iv_share_show_template = Utils.findRequiredViewAsType(source, R.id.iv_share_show_template, "field 'iv_share_show_template'", ImageView.class);
        target.iv_collect_show_template = Utils.findRequiredViewAsType(source, R.id.iv_collect_show_template, "field 'iv_collect_show_template'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_music_show_template = null;
        target.iv_join_show_template = null;
        target.iv_cover_video_show_template = null;
        target.iv_play_show_template = null;
        target.iv_bg_music_show_template = null;
        target.iv_cover_music_show_template = null;
        target.tv_singer_show_template = null;
        target.tv_name_show_template = null;

        target.ll_back_show_template = null;
        target.tv_title_show_template = null;
        target.iv_share_show_template = null;
        target.iv_collect_show_template = null;

        this.target = null;
    }
}
