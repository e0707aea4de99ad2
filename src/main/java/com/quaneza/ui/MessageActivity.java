package com.quaneza.ui;

import com.quaneza.base.TitleActivity;

/**
 * 消息 (from the old me page): a titled page.
 */
public class MessageActivity extends TitleActivity {

    @Override
    protected String title() {
        return "消息";
    }
}
