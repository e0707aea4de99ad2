package com.quaneza.ui;

import com.quaneza.base.TitleActivity;

/**
 * Opened once the chat server login succeeds: a titled page.
 */
public class TestEasyUiActivity extends TitleActivity {

    @Override
    protected String title() {
        return "聊天";
    }
}
