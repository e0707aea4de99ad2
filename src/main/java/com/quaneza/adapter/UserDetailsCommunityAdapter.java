/*
 * Shows a user's community topics in a RecyclerView, one row per GambitBean with its text and a
 * formatted creation time. The rows live in the list inherited from ListBaseAdapter, which counts
 * them and redraws after addAll or clear. This class only inflates the row layout and fills its
 * two text views.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.CommunityGambitBean;
import com.quaneza.fragment.UserDetailsFragmentCommunity;
import com.quaneza.utils.CommonTools;

/**
 * 用户详情-社区: the user's topics, text and publish time.
 */
public class UserDetailsCommunityAdapter extends ListBaseAdapter<CommunityGambitBean.Data.GambitBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * Sets the inherited mContext; the inflater is made once here and reused for every row.
     */
    public UserDetailsCommunityAdapter(Context context, UserDetailsFragmentCommunity fragment) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_details_community_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityGambitBean.Data.GambitBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_gambit_content.setText(item.getContent());
        // The raw createtime goes through CommonTools.formatMaterialTime before it is shown.
        viewHolder.tv_gambit_time.setText(CommonTools.formatMaterialTime(item.getCreatetime()));
    }

    /**
     * Finds both text views once per inflated row, so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_gambit_content;
        TextView tv_gambit_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_gambit_content = (TextView) itemView.findViewById(R.id.tv_gambit_content);
            tv_gambit_time = (TextView) itemView.findViewById(R.id.tv_gambit_time);
        }
    }
}
