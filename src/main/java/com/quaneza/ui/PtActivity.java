package com.quaneza.ui;

import android.view.View;

/**
 * A user's page opened with an int extra userId: UserDetailsActivity, which reads it as a String.
 */
public class PtActivity extends UserDetailsActivity {

    @Override
    public void initView(View view) {
        Object userId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("userId");
        if (userId instanceof Integer) getIntent().putExtra("userId", String.valueOf(userId));
        super.initView(view);
    }
}
