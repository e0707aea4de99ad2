/*
 * Shows user "show" items as thumbnail-and-nickname cells. One extra trailing cell is added when
 * exactly ten items are held and the total is at least ten. getItemCount decides whether that
 * extra cell exists. onBindViewHolder switches position 10 to the "more" image and stops before
 * reading data for any position past the list. Tapping a thumbnail opens ShowVideoActivity, with
 * the bound item as a serializable "show_video" extra and a "whereFrom" value of 1.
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
import com.quaneza.beans.GoodsCommentListBean;
import com.quaneza.ui.ShowVideoActivity;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

public class ProdcutShowForPinglunAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private List<GoodsCommentListBean.DataBean.ShowlistBean> mDatas;
    /**
     * total is set once in the constructor and is read only by getItemCount.
     */
    private int total;
    private Context context;

    public ProdcutShowForPinglunAdapter(Context context, List<GoodsCommentListBean.DataBean.ShowlistBean> datats, int total) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.total = total;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra cell needs exactly ten items. For example, 10 items with total 25 gives 11
        // cells, while 9 items with total 25 gives 9 and 11 items gives 11, both with no extra
        // cell.
        if (mDatas.size() == 10 && total >= 10) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.pro_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // When the extra cell exists it sits at index 10, after data at 0 to 9. Both branches set
        // both visibilities because a recycled holder may still carry the other state.
        if (position == 10) {
            vh.view_frame.setVisibility(View.GONE);
            vh.more.setVisibility(View.VISIBLE);
        } else {
            vh.view_frame.setVisibility(View.VISIBLE);
            vh.more.setVisibility(View.GONE);
        }
        // the extra "more" item has no data behind it
        if (position >= mDatas.size()) {
            return;
        }
        Glide.with(context).load(mDatas.get(position).getVideopic()).into(vh.mImg);
        vh.mTxt.setText(mDatas.get(position).getUsernick());
        vh.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured, so the click reads the item at the index this
                // holder was bound to.
                GoodsCommentListBean.DataBean.ShowlistBean bean = mDatas.get(position);
                Intent intent = new Intent();
                intent.setClass(context, ShowVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_video", bean);
                bundle.putInt("whereFrom", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, more;
        TextView mTxt;
        AutoFrameLayout view_frame;

        public ViewHolder(View arg0) {
            super(arg0);
            mImg = (ImageView) arg0.findViewById(R.id.pro_show_img);
            mTxt = (TextView) arg0.findViewById(R.id.id_index_gallery_item_text);
            view_frame = (AutoFrameLayout) arg0.findViewById(R.id.view_frame);
            more = (ImageView) arg0.findViewById(R.id.more);
        }
    }

}
