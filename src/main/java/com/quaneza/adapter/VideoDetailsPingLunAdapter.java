/*
 * ListView adapter for comment rows in the naodongdetails_list_item layout. getView reuses
 * convertView with a ViewHolder stored in its tag. It fills the user nick, comment text, formatted
 * comment time and avatar. Tapping the row opens that user's details through CommonTools. The
 * divider line is hidden on the last row only.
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
import com.quaneza.beans.EvaluateBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DateUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Items come from ArrayListAdapter through getItem and mArrayList.
 */
public class VideoDetailsPingLunAdapter extends ArrayListAdapter<EvaluateBean.DataBean.ListBean> {
	/**
	 * Used for inflating, Glide and opening user details.
	 */
	Context context;
	public VideoDetailsPingLunAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final EvaluateBean.DataBean.ListBean info = getItem(position);
		// A new row is inflated and its views looked up only when there is no recycled view.
		// Otherwise the holder comes from the tag set below.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.naodongdetails_list_item, null);
			viewHolder.user_name = (TextView) convertView
					.findViewById(R.id.user_name);
			viewHolder.huifu_text = (TextView) convertView
					.findViewById(R.id.huifu_text);
			viewHolder.huifu_time = (TextView) convertView
					.findViewById(R.id.huifu_time);
			viewHolder.line = (ImageView) convertView
					.findViewById(R.id.line_img);
            viewHolder.layout=(AutoRelativeLayout)convertView.findViewById(R.id.details_list_item);
            viewHolder.user_img=(CircleImageView)convertView.findViewById(R.id.user_img);

			// Stores the holder so a recycled convertView can skip its findViewById calls.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.user_name
				.setText(info.getUsernick());
		viewHolder.huifu_text.setText(
				info.getEvaluateContent());
		// The evaluate time is turned into a string and passed through CommonTools.times,
		// CommonTools.getDate and DateUtils.formatDateTime before display.
		viewHolder.huifu_time
				.setText(DateUtils.formatDateTime(CommonTools.getDate(CommonTools.times(info.getEvaluateTime() + ""))));


		Glide.with(context)
				.load(info.getUserPic())
				.dontAnimate()
				.centerCrop()
				.placeholder(R.drawable.touxiang_moren)
				.into(viewHolder.user_img);

		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id is passed as a string, followed by the fixed arguments "0" and "1".
				CommonTools.openNorUserDetails(context,info.getUserid()+"","0","1");
			}
		});
		// Only the last row hides its divider. With 3 items, position 2 gives 3 == 3, so its line
		// becomes INVISIBLE and keeps its space.
		if (position+1 == mArrayList.size()) {
            viewHolder.line.setVisibility(View.INVISIBLE);
        }else{
            // Restored explicitly because a recycled view may still carry INVISIBLE from an
            // earlier last row.
            viewHolder.line.setVisibility(View.VISIBLE);
        }
		return convertView;
	}

	/**
	 * Cached view references for one row, kept in the row's tag.
	 */
	private static class ViewHolder {
		TextView user_name;
		TextView huifu_text;
		TextView huifu_time;
		ImageView line;
        AutoRelativeLayout layout;
        CircleImageView user_img;
		ImageView img_length;
		AutoFrameLayout layoutLength;
	}
}
