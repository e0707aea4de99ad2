package com.quaneza.adapter;

import android.content.Context;

/**
 * 用户详情-推荐: users this user follows, in the follow-list rows of PtGuanZhuAdapter (from 0).
 */
public class UserDetailsRecommendAdapter extends PtGuanZhuAdapter {

    public UserDetailsRecommendAdapter(Context context) {
        super(context, 0);
    }
}
