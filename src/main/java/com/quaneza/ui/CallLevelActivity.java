/*
 * Shows the user's call level and an upgrade tip passed in the launching intent, under a title bar
 * whose back button returns to the previous screen. Views are found with findViewById instead of
 * field binding, and the screen has no click handling of its own.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.widget.MyAppTitle;

public class CallLevelActivity extends BaseActivity {

    private TextView tv_value_call_level;

    private TextView tv_upgrade_prompt_call_level;

    @Override
    public int bindLayout() {
        return R.layout.activity_call_level;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // Applies a translucent status bar tinted with the platform white colour before reporting
        // true.
        CommonTools.setTranslucentStatus(this, android.R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        tv_value_call_level = (TextView) findViewById(R.id.tv_value_call_level);
        tv_upgrade_prompt_call_level = (TextView) findViewById(R.id.tv_upgrade_prompt_call_level);
        setMyAppTitle(view);
        Intent intent = getIntent();
        String call_level = intent.getStringExtra("call_level");
        // The level is prefixed with "Lv.", so an extra of "3" displays as "Lv.3"; a missing extra
        // gives null, which concatenation shows as "Lv.null".
        tv_value_call_level.setText("Lv." + call_level);
        String tip = intent.getStringExtra("tip");
        // A missing tip extra passes null, which leaves the prompt view empty.
        tv_upgrade_prompt_call_level.setText(tip);
    }

    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mNewAppTitle.setAppTitle("我的CALL力等级");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

}
