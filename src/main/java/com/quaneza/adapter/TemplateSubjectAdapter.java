/*
 * Binds activity list entries into rows of a center-cropped picture and the activity name. Each
 * tap goes through the protected onItemClick, which by default starts ThemeDetailsActivity, so a
 * subclass can override what a tap does without touching the binding.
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
import com.quaneza.beans.ActivityListBean;
import com.quaneza.ui.ThemeDetailsActivity;

/**
 * Activities (themes): cover and name; a tap opens the activity's detail page.
 */
public class TemplateSubjectAdapter extends ListBaseAdapter<ActivityListBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    private OnRefreshListener refreshListener;

    public TemplateSubjectAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A later call replaces the listener stored by an earlier one.
     */
    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template_subject_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener passes this row's item to onItemClick.
        final ActivityListBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext).load(item.getVideopic()).centerCrop().into(viewHolder.iv_activity_pic);
        viewHolder.tv_activity_name.setText(item.getActivityname());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates rather than starting the screen here, so overriding onItemClick
                // changes the tap of every row.
                onItemClick(item);
            }
        });
    }

    protected void onItemClick(ActivityListBean.DataBean.ListBean item) {
        Intent intent = new Intent(mContext, ThemeDetailsActivity.class);
        // activityid is put with whatever type getActivityid returns, so the receiver must read it
        // with the matching getter.
        intent.putExtra("activityid", item.getActivityid());
        // activitylabel is always the string "1" for taps from this list.
        intent.putExtra("activitylabel", "1");
        mContext.startActivity(intent);
    }

    public interface OnRefreshListener {
        void onClick();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_activity_pic;
        TextView tv_activity_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_activity_pic = (ImageView) itemView.findViewById(R.id.iv_activity_pic);
            tv_activity_name = (TextView) itemView.findViewById(R.id.tv_activity_name);
        }
    }
}
