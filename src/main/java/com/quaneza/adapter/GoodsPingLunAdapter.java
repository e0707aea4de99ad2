/*
 * An adapter that lists comments on a goods item. Each row shows the commenter's nickname, comment
 * text, time and avatar, with the avatar loaded through Glide. The top divider line is shown only
 * on the first row. Tapping anywhere on a row's container opens PtActivity for that commenter,
 * passing the user id as an int.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.GoodsCommentListBean;
import com.quaneza.ui.PtActivity;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsPingLunAdapter extends ListBaseAdapter<GoodsCommentListBean.DataBean.CommentlistBean> {

    private LayoutInflater mLayoutInflater;


    public GoodsPingLunAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching, and RecyclerView attaches
        // it itself.
        return new GoodsPingLunAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.naodongdetails_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the row click listener can capture this comment's user id.
        final GoodsCommentListBean.DataBean.CommentlistBean info = mDataList.get(position);
        GoodsPingLunAdapter.ViewHolder viewHolder = (GoodsPingLunAdapter.ViewHolder) holder;
        //填充数据
        viewHolder.user_name.setText(info.getUsernick());
        viewHolder.huifu_text.setText(info.getEvaluatecontent());
        viewHolder.huifu_time.setText(info.getEvaluatetime());
        // Until the avatar loads, the default avatar placeholder is shown. dontAnimate skips
        // Glide's transition, and centerCrop fills the circular view.
        Glide.with(mContext)
                .load(info.getUserpic())
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.touxiang_moren)
                .into(viewHolder.user_img);
        // Both branches are needed because holders are recycled. A holder first bound at position
        // 0 would otherwise keep its top line visible when it is reused for a later row.
        if (position == 0) {
            viewHolder.top_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top_line.setVisibility(View.GONE);
        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,PtActivity.class);
                // The id arrives as a string and is parsed. "42" becomes 42, while a null or
                // non-numeric id throws NumberFormatException at click time.
                intent.putExtra("userId",Integer.parseInt(info.getUserid()));
                // mContext here is the Context passed to the constructor.
                mContext.startActivity(intent);

            }
        });

    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_name, huifu_text, huifu_time;
        ImageView line;
        AutoRelativeLayout layout;
        CircleImageView user_img;
        ImageView top_line;

        public ViewHolder(View itemView) {
            super(itemView);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            huifu_text = (TextView) itemView.findViewById(R.id.huifu_text);
            huifu_time = (TextView) itemView.findViewById(R.id.huifu_time);
            line = (ImageView) itemView.findViewById(R.id.line_img);
            // This is the row's root container, and it is the view whose click opens the
            // commenter's page.
            layout = (AutoRelativeLayout) itemView.findViewById(R.id.details_list_item);
            user_img = (CircleImageView) itemView.findViewById(R.id.user_img);
            top_line = (ImageView) itemView.findViewById(R.id.top_line);
        }
    }
}
