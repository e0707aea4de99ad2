/*
 * Fills a ListBaseAdapter of TypeListBean categories, loading each icon with Glide and showing its
 * name. The typeid and isFree given at construction are the same for every row and go, with the
 * tapped row's cateid, as extras to TemplateMusicActivity.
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
import com.quaneza.beans.TypeListBean;
import com.quaneza.ui.TemplateMusicActivity;

/**
 * Category grid of the template list: icon and name; a tap opens the templates of that category
 * (extras typeid, musictypeid = cateid, isFree, as TemplateMusicFragment reads its arguments).
 */
public class MusicTypeAdapter extends ListBaseAdapter<TypeListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Fixed for the adapter's lifetime and put on every launched intent as the int extra "typeid".
     */
    private int typeid;
    /**
     * Forwarded unchanged as the boolean extra "isFree".
     */
    private boolean isFree;

    public MusicTypeAdapter(Context context, int typeid, boolean isFree) {
        // Created once from the construction context and reused for every new row.
        mLayoutInflater = LayoutInflater.from(context);
        // Sets the base class's mContext, which the bind code uses both for Glide and for starting
        // the activity.
        mContext = context;
        this.typeid = typeid;
        this.isFree = isFree;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_music_type_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Glide.with(mContext) ties the load to that context's lifecycle; loading into a recycled
        // ImageView replaces the request the view had before.
        Glide.with(mContext).load(item.getTypeurl()).into(viewHolder.iv_type_icon);
        viewHolder.tv_type_name.setText(item.getTypename());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TemplateMusicActivity.class);
                intent.putExtra("typeid", typeid);
                // cateid is sent as a String, e.g. a cateid of 12 becomes "12", so the receiver
                // must read it with getStringExtra.
                intent.putExtra("musictypeid", String.valueOf(item.getCateid()));
                intent.putExtra("isFree", isFree);
                mContext.startActivity(intent);
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type_icon;
        TextView tv_type_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_type_icon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
        }
    }
}
