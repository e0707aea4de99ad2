/*
 * Hosts a two-tab music picker: a ViewPager shows a recommended-music fragment and a
 * downloaded-music fragment, and two header tabs with underline views follow the selected page.
 * The playing flag and music id arrive in the launching intent and are exposed through getters,
 * which the child fragments read when they build their views. A default result with an empty
 * fileUrl is set at startup, so leaving without a choice reports no music. Using a list item
 * replaces that result and finishes the activity.
 */
package com.duanqu.qupaicustomuidemo.eyeopen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duanqu.qupaicustomuidemo.R;
import com.duanqu.qupaicustomuidemo.eyeopen.fragment.MyLoadMusicFragment;
import com.duanqu.qupaicustomuidemo.eyeopen.fragment.RecommendFrgment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class EyeOpenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private AutoRelativeLayout recommend_layout;
    private TextView recommend_tv;
    private View recommend_line;
    private View recommend_line_f;
    private AutoRelativeLayout my_load_layout;
    private TextView my_load_tv;
    private View my_load_line;
    private View my_load_line_f;
    private ViewPager music_vp;
    private List<Fragment> fragmentList;

    private ImageView close_chooise_music;
    private ImageView play_on;

    /**
     * Toggled by the play_on button. Fragments copy it only when their view is created, so a later
     * toggle does not reach a list that already exists.
     */
    private boolean isPlay = false;
    /**
     * Id of the track the caller reports as playing, or 0 when the intent has no musicId extra.
     */
    private long musicIdPlaying = 0;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_open);
        initView();
    }
    public void initView() {
        isPlay = getIntent().getBooleanExtra("isPlay",false);
        musicIdPlaying = getIntent().getLongExtra("musicId",0);
        close_chooise_music = (ImageView) findViewById(R.id.close_chooise_music);
        play_on = (ImageView) findViewById(R.id.play_on);
        recommend_layout = (AutoRelativeLayout) findViewById(R.id.recommend_layout);
        recommend_tv = (TextView) findViewById(R.id.recommend_tv);
        recommend_line = findViewById(R.id.recommend_line);
        recommend_line_f = findViewById(R.id.recommend_line_f);
        my_load_layout = (AutoRelativeLayout) findViewById(R.id.my_load_layout);
        my_load_tv = (TextView) findViewById(R.id.my_load_tv);
        my_load_line = findViewById(R.id.my_load_line);
        my_load_line_f = findViewById(R.id.my_load_line_f);
        music_vp = (ViewPager) findViewById(R.id.music_vp);

        recommend_layout.setOnClickListener(this);
        my_load_layout.setOnClickListener(this);
        play_on.setOnClickListener(this);
        close_chooise_music.setOnClickListener(this);

        // Page order matters: index 0 is the recommended tab and index 1 the downloaded tab,
        // matching the indices that onClick and onPageSelected use.
        fragmentList = new ArrayList<>();
        RecommendFrgment recommendFrgment = new RecommendFrgment();
        MyLoadMusicFragment myLoadMusicFragment = new MyLoadMusicFragment();
        fragmentList.add(recommendFrgment);
        fragmentList.add(myLoadMusicFragment);

        CommonFragmentViewPagerAdapter commonFragmentPagerAdapter = new CommonFragmentViewPagerAdapter(getSupportFragmentManager());
        music_vp.setAdapter(commonFragmentPagerAdapter);
        // The activity is its own page listener, so both swipes and tab clicks (through
        // setCurrentItem) end in onPageSelected, which restyles the header.
        music_vp.addOnPageChangeListener(this);

        //不要音乐
        Intent in = new Intent();
        // Set before any choice, so finishing by the close button or the back key returns
        // RESULT_OK with an empty fileUrl and no data. Choosing a track later overwrites this with
        // another result code.
        in.putExtra("fileUrl","");
        in.setData(null);
        setResult(RESULT_OK, in);
    }

    public long getMusicIdPlaying(){
        return musicIdPlaying;
    }

    public boolean isPlay(){
        return isPlay;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 highlights the first tab's text, shows recommend_line and hides
        // recommend_line_f. Any other position, such as 1, applies the mirror set, so each tab has
        // exactly one of its two line views visible.
        if (position == 0){
            recommend_tv.setTextColor(Color.parseColor("#FFF85959"));
            my_load_tv.setTextColor(Color.parseColor("#FF333333"));
            recommend_line.setVisibility(View.VISIBLE);
            recommend_line_f.setVisibility(View.GONE);
            my_load_line.setVisibility(View.GONE);
            my_load_line_f.setVisibility(View.VISIBLE);
        }else {
            recommend_tv.setTextColor(Color.parseColor("#FF333333"));
            my_load_tv.setTextColor(Color.parseColor("#FFF85959"));
            recommend_line.setVisibility(View.GONE);
            recommend_line_f.setVisibility(View.VISIBLE);
            my_load_line.setVisibility(View.VISIBLE);
            my_load_line_f.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recommend_layout) {
            music_vp.setCurrentItem(0);
        } else if (id == R.id.my_load_layout) {
            music_vp.setCurrentItem(1);
        } else if (id == R.id.close_chooise_music) {
            finish();
        } else if (id == R.id.play_on) {
            // Only flips the icon and the flag; nothing here starts or stops playback.
            if (isPlay){
                play_on.setImageResource(R.drawable.music_off_button);
                isPlay = false;
            }else {
                play_on.setImageResource(R.drawable.music_off_click_button);
                isPlay = true;
            }
        }
    }

    private class CommonFragmentViewPagerAdapter extends FragmentPagerAdapter {

        public CommonFragmentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Guards out-of-range positions: with two fragments, position 2 fails the test 2 > 2
            // and gets null.
            if (getCount() > position) {
                return fragmentList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // Null-safe, so the adapter reports zero pages if it is queried before fragmentList is
            // built.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
