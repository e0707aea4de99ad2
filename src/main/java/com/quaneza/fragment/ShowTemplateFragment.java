/*
 * Changes only the request behind the inherited paged video list: the "ishot" argument picks the
 * hottest or newest list for template "subjectid".
 */
package com.quaneza.fragment;

import com.quaneza.setting.HttpApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 模板详情: videos made with the template, hottest (ishot) or newest.
 */
public class ShowTemplateFragment extends ThemeDetailHotFragment {

    @Override
    protected void request(String page, StringCallback callback) {
        String subjectid = getArguments().getString("subjectid");
        if (getArguments().getBoolean("ishot")) {
            HttpApi.getHotList(UserInfoUtils.getUid(mActivity), subjectid, page, "10", callback);
        } else {
            // Page "1" sends an empty id, because mFirstVideoId still holds the previous refresh's
            // value until that response replaces it.
            HttpApi.getNewestList(UserInfoUtils.getUid(mActivity), subjectid, page, "10",
                    "1".equals(page) ? "" : mFirstVideoId, callback);
        }
    }
}
