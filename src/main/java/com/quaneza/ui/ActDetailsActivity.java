package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * An activity's page opened with a String extra activityid (and actName, isdel, imageurl):
 * ThemeDetailsActivity, which reads an int activityid and activitylabel "1" for an activity.
 */
public class ActDetailsActivity extends ThemeDetailsActivity {

    @Override
    public void initView(View view) {
        String activityId = getIntent().getStringExtra("activityid");
        if (!TextUtils.isEmpty(activityId) && TextUtils.isDigitsOnly(activityId)) {
            getIntent().putExtra("activityid", Integer.parseInt(activityId));
        }
        getIntent().putExtra("activitylabel", "1");
        super.initView(view);
    }
}
