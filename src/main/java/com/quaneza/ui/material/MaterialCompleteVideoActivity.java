/*
 * Plays one video in the JC player. The title extra names both the page and the player, and Glide
 * loads the cover image into the player's thumbnail. Back is offered to the player first, and
 * every video is released when the page pauses.
 */
package com.quaneza.ui.material;

import android.view.View;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.TitleActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays one video: extras video_name (the title), video_url and video_img (its cover).
 */
public class MaterialCompleteVideoActivity extends TitleActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("video_name");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_material_complete_video;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        JCVideoPlayerStandard video = (JCVideoPlayerStandard) view.findViewById(R.id.video);
        // title() is reused here, so the player shows the same name as the page; with no
        // video_name extra, both get null.
        video.setUp(getIntent().getStringExtra("video_url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title());
        Glide.with(this).load(getIntent().getStringExtra("video_img")).into(video.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example to leave full
        // screen; only otherwise does the page close.
        if (!JCVideoPlayer.backPress()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the page is no longer in front.
        JCVideoPlayer.releaseAllVideos();
    }
}
