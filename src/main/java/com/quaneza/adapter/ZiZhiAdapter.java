/*
 * Feeds a RecyclerView from a DataBean whose video list holds groups of videos, one group per
 * adapter item. A group of exactly two fills the paired cards layout and layout2 and hides
 * big_layout; otherwise only the group's first video is shown in big_layout. Taps on the video or
 * title areas call CommonTools.openVideoDetaisl, passing the item's season only when videotype is
 * 1 and -1 otherwise. Data enters through addAll or setBean and is emptied by clear; only clear
 * calls notifyDataSetChanged, so callers of addAll and setBean must notify themselves.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.VideoTypeZiZhiListBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ZiZhiAdapter extends RecyclerView.Adapter {
	private LayoutInflater mLayoutInflater;
	/**
	 * Starts as an empty DataBean, so getVideolist may be null until addAll or setBean supplies
	 * data; getItemCount and addAll check for that.
	 */
	VideoTypeZiZhiListBean.DataBean bean = new VideoTypeZiZhiListBean.DataBean();
	protected Context mContext;

	public ZiZhiAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false gives the row its layout params while leaving
		// attachment to the RecyclerView.
		return new ZiZhiAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.zizhi_adapter_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ZiZhiAdapter.ViewHolder viewHolder = (ZiZhiAdapter.ViewHolder) holder;

		// position selects a whole group, not a single video.
		List<VideoTypeZiZhiListBean.DataBean.VideolistBean> beans = bean.getVideolist().get(position);
		// Visibility is set in both branches because a holder bound to one group size may be
		// recycled for the other.
		if (beans.size() == 2) {
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.layout2.setVisibility(View.VISIBLE);
			viewHolder.big_layout.setVisibility(View.GONE);

			final VideoTypeZiZhiListBean.DataBean.VideolistBean item = bean.getVideolist().get(position).get(0);
			final VideoTypeZiZhiListBean.DataBean.VideolistBean item2 = bean.getVideolist().get(position).get(1);

			viewHolder.tizhu_name.setText(item.getAuctionname());
			viewHolder.video_title.setText(item.getVideoname());
			// Type 0 shows the formatted publish date with a suffix; other types show episode
			// text, e.g. number 12 and maxseason 12 gives "12集全", while number 8 and maxseason 12
			// gives "更新至第12集".
			if(item.getVideotype()==0){
				String time=CommonTools.formatMainZiZhi(item.getPublishdate());
				viewHolder.time.setText(time+"发布");
			}else{
				String str;
				if (item.getNumber()==item.getMaxseason()){
					str=item.getMaxseason()+"集全";
					viewHolder.time.setText(str);
				}else {
					str="更新至第"+item.getMaxseason()+"集";
					viewHolder.time.setText(str);
				}
			}
			viewHolder.video_length.setText(item.getTime());

			Glide.with(mContext)
					.load(item.getVideopic())
					.crossFade()
					.centerCrop()
					.placeholder(R.drawable.default_image)
					.into(viewHolder.video_img);

			Glide.with(mContext)
					.load(item.getAuctionPic())
					.dontAnimate()
					.centerCrop()
					.placeholder(R.drawable.touxiang_moren)
					.into(viewHolder.tizhu_icon);


			viewHolder.tizhu_name_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			viewHolder.video_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    // Season stays -1 unless videotype is 1; the fourth argument is always 0 from
				    // this adapter.
				    int Season=-1;
				    if (item.getVideotype()==1){
				        Season=item.getSeason();
                    }
					Log.i("lzl",item.getVideotype()+"");
					CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(),0,item.getVideotype(),Season);
				}
			});

			// The title area opens the same details as the video area, with identical arguments.
			viewHolder.tizhu_title_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int Season=-1;
					if (item.getVideotype()==1){
						Season=item.getSeason();
					}
					CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(),0,item.getVideotype(),Season);
				}
			});

			viewHolder.tizhu_name2.setText(item2.getAuctionname());
			viewHolder.video_title2.setText(item2.getVideoname());
			if(item2.getVideotype()==0){
				String time=CommonTools.formatMainZiZhi(item2.getPublishdate());
				viewHolder.time2.setText(time+"发布");
			}else{
				String str;
				if (item2.getNumber()==item2.getMaxseason()){
					str=item2.getMaxseason()+"集全";
					viewHolder.time2.setText(str);
				}else {
					str="更新至第"+item2.getMaxseason()+"集";
					viewHolder.time2.setText(str);
				}
			}
			viewHolder.video_length2.setText(item2.getTime());

			Glide.with(mContext)
					.load(item2.getVideopic())
					.crossFade()
					.centerCrop()
					.placeholder(R.drawable.default_image)
					.into(viewHolder.video_img2);

			Glide.with(mContext)
					.load(item2.getAuctionPic())
					.crossFade()
					.centerCrop()
					.into(viewHolder.tizhu_icon2);

			viewHolder.tizhu_name_layout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The second name area opens detail by the auction id converted to a string.
					CommonTools.openTzDetials(mContext, item2.getAuctionid() + "");
				}
			});
			viewHolder.video_layout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int Season=-1;
					if (item2.getVideotype()==1){
						Season=item2.getSeason();
					}
					CommonTools.openVideoDetaisl(mContext, item2.getVideoid(), item2.getVideourl(),0,item2.getVideotype(),Season);
				}
			});

			viewHolder.tizhu_title_layout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int Season=-1;
					if (item2.getVideotype()==1){
						Season=item2.getSeason();
					}
					CommonTools.openVideoDetaisl(mContext, item2.getVideoid(), item2.getVideourl(),0,item2.getVideotype(),Season);
				}
			});
		} else {
			viewHolder.layout.setVisibility(View.GONE);
			viewHolder.layout2.setVisibility(View.GONE);
			viewHolder.big_layout.setVisibility(View.VISIBLE);

			// Only the first video of the group is bound; its videodescribe fills the title text
			// rather than the name.
			final VideoTypeZiZhiListBean.DataBean.VideolistBean item = bean.getVideolist().get(position).get(0);

			Glide.with(mContext)
					.load(item.getVideopic())
					.crossFade()
					.centerCrop()
					.placeholder(R.drawable.default_image)
					.into(viewHolder.big_img);

			viewHolder.big_video_name.setText(item.getVideoname());
			viewHolder.big_video_title.setText(item.getVideodescribe());
			viewHolder.big_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int Season=-1;
					if (item.getVideotype()==1){
						Season=item.getSeason();
					}
					CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(),0,item.getVideotype(),Season);
				}
			});
		}

	}


	@Override
	public int getItemCount() {
		// Counts groups, not videos; a null bean or null list yields 0.
		return bean != null && bean.getVideolist() != null ? bean.getVideolist().size() : 0;
	}


	private class ViewHolder extends RecyclerView.ViewHolder {


		private ImageView big_img;
		private TextView big_video_name,big_video_title;
		private AutoRelativeLayout big_layout;

		private CircleImageView tizhu_icon;
		private TextView video_title,video_length ,time;
		private ImageView video_img;
		private TextView tizhu_name;

		private CircleImageView tizhu_icon2;
		private TextView video_title2,video_length2 ,time2;
		private ImageView video_img2;
		private TextView tizhu_name2;


		private AutoLinearLayout layout;
		private AutoLinearLayout layout2;

		private AutoRelativeLayout tizhu_name_layout, tizhu_title_layout,video_layout;
		private AutoRelativeLayout tizhu_name_layout2, tizhu_title_layout2,video_layout2;

		public ViewHolder(View itemView) {
			super(itemView);


		}
	}

	public void addAll(List<List<VideoTypeZiZhiListBean.DataBean.VideolistBean>> list) {
		// Example: with 3 groups stored, adding a list of 2 leaves 5; with none stored, the given
		// list is handed to setVideolist instead.
		int startSize = bean.getVideolist() != null ? bean.getVideolist().size() : 0;
		if (startSize == 0) {
			bean.setVideolist(list);
		} else {
			bean.getVideolist().addAll(list);
		}

	}

	/**
	 * 返回bean
	 *
	 * @return bean
	 */
	public VideoTypeZiZhiListBean.DataBean getBean() {
		return bean;
	}

	/**
	 * 设置bean
	 */
	public void setBean(VideoTypeZiZhiListBean.DataBean bean) {
		// Replaces the whole data set; getItemCount reflects it only after the caller notifies the
		// adapter.
		this.bean = bean;
	}

	public void clear() {
		// Requires a non-null bean; when the list is null nothing is cleared and no notification
		// is sent.
		if (bean.getVideolist() != null) {
			bean.getVideolist().clear();
			this.notifyDataSetChanged();
		}
	}
}
