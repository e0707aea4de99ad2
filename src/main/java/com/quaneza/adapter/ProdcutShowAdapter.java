/*
 * Lists BuyshowBean entries as thumbnails with the poster's nickname, and opens ShowVideoActivity
 * with the tapped entry. When exactly ten entries are loaded and total is at least ten, one extra
 * item is appended. That extra cell hides the thumbnail frame and shows only the more image.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.GoodsDetailBean.DataBean.GoodsInfoBean.BuyshowBean;
import com.quaneza.ui.ShowVideoActivity;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

public class ProdcutShowAdapter extends
		RecyclerView.Adapter
{

	private LayoutInflater mInflater;
	private List<BuyshowBean> mDatas;
	/**
	 * The overall count passed in by the caller; here it only decides whether the extra item
	 * appears.
	 */
	private int total;
	private Context context;

	public ProdcutShowAdapter(Context context, List<BuyshowBean> datats, int total)
	{
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		this.total = total;
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		// For example, 10 entries with total 25 give 11 items, with position 10 as the extra cell;
		// 10 entries with total 9 give 10 items; 7 entries give 7 items.
		if(mDatas.size() == 10 && total >= 10){
			return mDatas.size()+1;
		}else {
			return mDatas.size();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType)
	{
		ViewHolder holder = new ViewHolder(mInflater.inflate(
				R.layout.pro_show_item, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		final ViewHolder viewHolder = (ViewHolder) holder;

		// Visibility is reset on every bind, because a holder that showed the extra cell may later
		// be reused for a data row, and vice versa.
		if(position == 10){
			viewHolder.view_frame.setVisibility(View.GONE);
			viewHolder.more.setVisibility(View.VISIBLE);
			// the extra "more" item has no data entry behind it
			return;
		}else {
			viewHolder.view_frame.setVisibility(View.VISIBLE);
			viewHolder.more.setVisibility(View.GONE);
		}


		Glide.with(context).load(mDatas.get(position).getVideopic()).into(viewHolder.mImg);
		viewHolder.mTxt.setText(mDatas.get(position).getUsernick());

		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The position is captured when the row is bound, and the entry is looked up in
				// mDatas only when the click happens.
				BuyshowBean vo = mDatas.get(position);

				Intent intent = new Intent ();
				intent.setClass(context, ShowVideoActivity.class);
				Bundle bundle = new Bundle();
				// The whole entry travels as a Serializable extra, and whereFrom 3 is passed to
				// ShowVideoActivity unchanged.
				bundle.putSerializable("show_video", vo);
				bundle.putInt("whereFrom", 3);
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});
	}

	/**
	 * Holds the thumbnail, the nickname text, the frame around them and the separate more image
	 * that the extra cell shows.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{

		ImageView mImg;
		TextView mTxt;
		AutoFrameLayout view_frame;
		ImageView more;

		public ViewHolder(View arg0)
		{
			super(arg0);
			mImg = (ImageView) arg0.findViewById(R.id.pro_show_img);
			mTxt = (TextView) arg0.findViewById(R.id.id_index_gallery_item_text);
			view_frame = (AutoFrameLayout) arg0.findViewById(R.id.view_frame);
			more = (ImageView) arg0.findViewById(R.id.more);
		}
	}




}
