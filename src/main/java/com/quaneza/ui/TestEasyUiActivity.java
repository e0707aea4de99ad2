package com.quaneza.ui;

import com.quaneza.base.TitleActivity;

/**
 * Opened once the chat server login succeeds: a titled page, named for the partner when EaseUtils.startChat opens it.
 */
public class TestEasyUiActivity extends TitleActivity {

    @Override
    protected String title() {
        String partner = getIntent().getStringExtra("nickName");
        return partner == null ? "聊天" : partner;
    }
}
