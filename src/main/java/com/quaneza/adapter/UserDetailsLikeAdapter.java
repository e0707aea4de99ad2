package com.quaneza.adapter;

import android.content.Context;

/**
 * 用户详情-喜欢: the user's collected videos, in the rows of PtShoucangAdapter.
 */
public class UserDetailsLikeAdapter extends PtShoucangAdapter {

    public UserDetailsLikeAdapter(Context context) {
        super(context);
    }
}
