/*
 * RecyclerView adapter for the list of user show entries. Each row of item_personshow_list shows a
 * user nick, an evaluation text and a video picture loaded with Glide. Its margin alternates
 * between even and odd positions. A tap looks up the entry at the row's bound position and passes
 * it as a Serializable to ShowVideoActivity.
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
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.ShowPersonBean;
import com.quaneza.ui.ShowVideoActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShowPersonAdapter extends ListBaseAdapter<ShowPersonBean.DataBean.ShowlistBean>{

    /**
     * Context used for Glide and for starting ShowVideoActivity.
     */
    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the item of the last bound row; each bind overwrites it.
     */
    private ShowPersonBean.DataBean.ShowlistBean info;

    public ShowPersonAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_personshow_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;

        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams
                (AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions get a right margin of 7 and odd positions a left margin of 7. For
        // example, position 2 gives (0,0,7,0) and position 3 gives (7,0,0,0).
        if (position % 2 == 0) {
            params.setMargins(0, 0, 7, 0);
        } else {
            params.setMargins(7, 0, 0, 0);
        }

        // New params are set on every bind, replacing any left on a recycled row.
        myHolder.parent_layout.setLayoutParams(params);


        // position must be within mDataList, or get throws.
        info = mDataList.get(position);
        ((ViewHolder) holder).username.setText(info.getUsernick());
        ((ViewHolder) holder).discuss_content.setText(info.getEvaluatecontent());

        Glide.with(mContext)
                .load(info.getVideopic())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .into(((ViewHolder) holder).show_video_pic);

        ((ViewHolder) holder).parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from mDataList at click time using the position captured at
                // bind time. If the list changes without a rebind, the tap passes whatever entry
                // now sits at that index.
                ShowPersonBean.DataBean.ShowlistBean bean = mDataList.get(position);
                Intent intent = new Intent();
                intent.setClass(mContext, ShowVideoActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable compiles only because ShowlistBean is Serializable; the whole
                // entry is passed under show_video.
                bundle.putSerializable("show_video",bean);
                // Passes the fixed value 4 under whereFrom along with the entry.
                bundle.putInt("whereFrom",4);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Looks up its views once per holder with findViewById, so binding only sets content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView show_video_pic;
        AutoRelativeLayout show_person_layout;
        TextView discuss_content;
        TextView username;
        AutoLinearLayout parent_layout;
        ViewHolder(View view) {
            super(view);
            show_video_pic=(ImageView) view.findViewById(R.id.show_video_pic);
            show_person_layout=(AutoRelativeLayout) view.findViewById(R.id.show_person_layout);
            discuss_content=(TextView) view.findViewById(R.id.discuss_content);
            username=(TextView) view.findViewById(R.id.username);
            parent_layout=(AutoLinearLayout) view.findViewById(R.id.parent_layout);
        }
    }



}
