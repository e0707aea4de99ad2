/*
 * Reuses the episode grid, but replaces its numeric labels with video names from server page
 * "position" of show "teleplayid". A tap plays the chosen video by id. Until the response arrives,
 * the grid shows the numbers built from "arg". Taps then do nothing, because mList is still null.
 */
package com.quaneza.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.ui.VideoDetailsActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 综艺选集: page "position" (15 a page) of the show "teleplayid"; a tap plays that episode.
 */
public class VideoVarietyFragment extends VideoSizeFragment {

    private List<VideoTypeListBean.DataBean.ListBean> mList;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The base setup runs first, so "arg" must be present as well, and mAdapter exists before
        // the response fills mLabels.
        super.initView(view, savedInstanceState);
        // "position" must be a decimal string; otherwise parseInt throws NumberFormatException.
        OkHttpUtils.post()
                .url(AddressApi.getZongYiList(getArguments().getString("teleplayid"), Integer.parseInt(getArguments().getString("position"))))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VideoTypeListBean bean = JSON.parseObject(response, VideoTypeListBean.class);
                        // Labels change only for status 1 while the fragment is still attached.
                        if (bean.getStatus() == 1 && isAdded()) {
                            mList = bean.getData().getList();
                            // Clearing drops the numeric labels, so row positions match mList
                            // indexes, which onEpisodeClick relies on.
                            mLabels.clear();
                            for (VideoTypeListBean.DataBean.ListBean item : mList) {
                                mLabels.add(item.getVideoname());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onEpisodeClick(int position) {
        // Null until the list arrives, so taps before then are ignored.
        if (mList != null) {
            ((VideoDetailsActivity) mActivity).refreshVideo(mList.get(position).getVideoid(), 2);
        }
    }
}
