package com.quaneza.base;

import android.view.View;

import com.quaneza.R;
import com.quaneza.widget.MyAppTitle;

/**
 * A screen under the app's white title bar (view id title): back on the left, title() in the middle.
 */
public abstract class TitleActivity extends BaseActivity {

    protected MyAppTitle mAppTitle;

    protected abstract String title();

    @Override
    public int bindLayout() {
        return R.layout.activity_title;
    }

    @Override
    public void initView(View view) {
        mAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mAppTitle.setBackArrowImage(false);
        mAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mAppTitle.setAppTitle(title());
        mAppTitle.setOnLeftButtonClickListener(v -> onBackPressed());
    }

    /** Shows text on the right of the title bar; a tap on it calls listener. */
    protected void setRightButton(String text, MyAppTitle.OnRightButtonClickListener listener) {
        mAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mAppTitle.setRightTitle(text);
        mAppTitle.setOnRightButtonClickListener(listener);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
