/*
 * ListView adapter for recommended videos, reusing the tzxq_adapter row layout. getView recycles
 * rows through a ViewHolder stored in the view tag. It fills the play count, title, time, publish
 * date and cover image. A tap asks the hosting VideoDetailsActivity to reload with the tapped
 * video's id and type.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.RecommendVideo;
import com.quaneza.ui.VideoDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Items come from ArrayListAdapter through getItem.
 */
public class VideoDetailsTuijianAdapter extends ArrayListAdapter<RecommendVideo.DataBean.ListBean> {
	/**
	 * Must be a VideoDetailsActivity, because the click handler casts it to one.
	 */
	Context context;

	public VideoDetailsTuijianAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when no recycled view is supplied. Otherwise the holder is
		// read back from the view's tag.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tzxq_adapter, null);
			viewHolder.tv_count = (TextView) convertView
					.findViewById(R.id.tv_count);
			viewHolder.tv_scripte = (TextView) convertView
					.findViewById(R.id.tv_scripte);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.iv_img = (ImageView) convertView
					.findViewById(R.id.iv_img);
			viewHolder.item_layout = (AutoLinearLayout) convertView
					.findViewById(R.id.item_layout);
			// Stores the holder for reuse when this view is recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listener below uses this row's item.
		final RecommendVideo.DataBean.ListBean info = getItem(position);
		viewHolder.tv_count
				.setText(CommonTools.formatNum(info.getPlaycount()) + "次播放");
		viewHolder.tv_scripte.setText(info.getVideoname());
		viewHolder.tv_time.setText(info.getTime());
		viewHolder.tv_date
				.setText(CommonTools.formatDetails(info.getPublishdate()));


		Glide.with(context)
				.load(info.getVideopic())
				.dontAnimate()
				.centerCrop()
				.placeholder(R.drawable.default_image)
				.into(viewHolder.iv_img);

		viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast throws ClassCastException if the adapter was built with any other
				// Context.
				VideoDetailsActivity activity = (VideoDetailsActivity) context;
				// Reloads the current activity instead of starting a new one.
				activity.refreshVideo(info.getVideoid(), info.getVideotype());
			}
		});
		return convertView;
	}

	/**
	 * Cached view references for one row, kept in the row's tag.
	 */
	private static class ViewHolder {
		TextView tv_count;
		TextView tv_date;
		TextView tv_scripte;
		TextView tv_time;
		ImageView iv_img;

		AutoLinearLayout item_layout;
	}
}
