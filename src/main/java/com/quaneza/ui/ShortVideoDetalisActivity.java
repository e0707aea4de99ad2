/*
 * Shows a short video's detail layout, whose views come in through ButterKnife @BindView fields;
 * only the back button is wired, and tapping it closes the screen.
 */
package com.quaneza.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import butterknife.BindView;

/**
 * A short video's details page: back, share and the vote row that its binding names.
 */
public class ShortVideoDetalisActivity extends BaseActivity {

    /**
     * These fields stay package-visible so the ButterKnife binding can assign them.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ugc_share)
    ImageView ugcShare;
    @BindView(R.id.left_layout)
    AutoRelativeLayout left_layout;
    @BindView(R.id.vote_layout)
    AutoLinearLayout vote_layout;
    @BindView(R.id.vote_title)
    TextView vote_title;
    @BindView(R.id.vote_size)
    TextView vote_size;

    @Override
    public int bindLayout() {
        return R.layout.activity_short_video_detalis;
    }

    @Override
    public void initView(View view) {
        // Needs the bound views to be in place before initView runs; the share and vote views get
        // no listener here.
        back.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back) finish();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
