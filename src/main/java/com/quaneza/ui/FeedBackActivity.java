package com.quaneza.ui;

import com.quaneza.base.TitleActivity;

/**
 * 我要反馈 (from the old me page): a titled page.
 */
public class FeedBackActivity extends TitleActivity {

    @Override
    protected String title() {
        return "意见反馈";
    }
}
