package com.quaneza.ui;

import android.os.Bundle;
import android.view.View;

import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.fragment.TemplateMusicFragment;

/**
 * The templates of one type in TemplateMusicFragment, whose arguments are this screen's extras:
 * typeid with activityid and activityname (an activity's "more" list), or typeid with musictypeid and isFree (a category).
 */
public class TemplateMusicActivity extends TitleActivity {

    @Override
    protected String title() {
        return "模板";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_template_music;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_template_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle args = new Bundle(getIntent().getExtras());
        args.putBoolean("ismore", args.getString("activityid") != null);
        TemplateMusicFragment fragment = new TemplateMusicFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(getFragmentContentId(), fragment).commit();
    }
}
