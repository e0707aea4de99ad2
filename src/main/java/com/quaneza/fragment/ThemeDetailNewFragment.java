/*
 * Keeps the inherited list and switches its feed to the newest videos of activity "activityid";
 * pages after the first send the first video id saved from page 1.
 */
package com.quaneza.fragment;

import com.quaneza.setting.HttpApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 活动详情-最新.
 */
public class ThemeDetailNewFragment extends ThemeDetailHotFragment {

    @Override
    protected void request(String page, StringCallback callback) {
        HttpApi.getNewActivity(UserInfoUtils.getUid(mActivity), getArguments().getString("activityid"), page, "10",
                "1".equals(page) ? "" : mFirstVideoId, callback);
    }
}
