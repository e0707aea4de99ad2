package com.quaneza.ui;

import com.quaneza.base.TitleActivity;

/**
 * 我的点赞: a titled page (SortVideoAdapter names it; nothing opens it).
 */
public class MyPraiseActivity extends TitleActivity {

    @Override
    protected String title() {
        return "我的点赞";
    }
}
