/*
 * Shows a grid of consecutive episode numbers from the "arg" range and plays the tapped one in the
 * host VideoDetailsActivity. initView builds mLabels from the range and reads the current episode
 * number from ACache once. The adapter colours that episode's label differently. A tap maps the
 * grid position back to an episode number as mStart + position. mLabels, mAdapter and mStart are
 * protected, so a subclass can replace the labels and the click action.
 */
package com.quaneza.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.BaseFragment;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集选集: one page of episode numbers ("arg" is "1-15" or "16"); the playing one is marked.
 */
public class VideoSizeFragment extends BaseFragment {

    protected final List<String> mLabels = new ArrayList<>();
    protected ArrayAdapter<String> mAdapter;
    protected int mStart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_size;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Example: "16-30" gives start 16 and end 30; "16" has one part, so start and end are both
        // 16 and one label results.
        String[] range = getArguments().getString("arg").split("-");
        mStart = Integer.parseInt(range[0]);
        for (int i = mStart; i <= Integer.parseInt(range[range.length - 1]); i++) {
            mLabels.add(String.valueOf(i));
        }
        // Read once when the view is built; if nothing is cached it is null and matches no label.
        final String current = ACache.get(mActivity).getAsString(VideoDetailsActivity.VIDEO_POSTION);
        mAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mLabels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Compares the episode number, not the label text, so marking still follows
                // position when a subclass renames labels: position 2 with start 16 is episode 18.
                textView.setTextColor(Color.parseColor(String.valueOf(mStart + position).equals(current) ? "#F85959" : "#333333"));
                return textView;
            }
        };
        GridView gridView = (GridView) view.findViewById(R.id.grid_video_size);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onEpisodeClick(position);
            }
        });
    }

    /**
     * Position 0 maps to mStart; with start 16, position 2 plays episode 18.
     */
    protected void onEpisodeClick(int position) {
        ((VideoDetailsActivity) mActivity).refreshTelpayVideo(mStart + position);
    }
}
