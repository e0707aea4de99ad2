/*
 * Lists related users as rows with a circular avatar and a nick, backed by the list in
 * ListBaseAdapter. Binding loads the picture and sets the name. It also puts a click on the whole
 * row that opens the bound user's detail page through CommonTools.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.RelevantUserBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;

/**
 * 用户详情-简介: related users, avatar and nick; a tap opens that user's page.
 */
public class UserDetailsSummaryAdapter extends ListBaseAdapter<RelevantUserBean.Data.RelevantUser> {

    private LayoutInflater mLayoutInflater;

    public UserDetailsSummaryAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_details_summary_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's user.
        final RelevantUserBean.Data.RelevantUser item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.iv_relevant_icon);
        viewHolder.tv_relevant_name.setText(item.getUsernick());
        // A new listener is set on every bind, so a recycled row opens the user it now shows, not
        // the one it held before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric userid is passed as a string.
                CommonTools.openNorUserDetails(mContext, String.valueOf(item.getUserid()), "0");
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_relevant_icon;
        TextView tv_relevant_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated row and reused across rebinds.
            iv_relevant_icon = (ImageView) itemView.findViewById(R.id.iv_relevant_icon);
            tv_relevant_name = (TextView) itemView.findViewById(R.id.tv_relevant_name);
        }
    }
}
