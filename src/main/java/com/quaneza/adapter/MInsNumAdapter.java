/*
 * Binds a list of UserListBean entries into RecyclerView rows, each with a round avatar, a name
 * and a description. The list passed in is kept by reference and read on every count and bind, so
 * whoever changes it must also notify the adapter.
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
import com.quaneza.beans.UserListBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;

import java.util.List;

/**
 * 关注-分钟号: followed users in the order given; a tap opens that user's page.
 */
public class MInsNumAdapter extends RecyclerView.Adapter<MInsNumAdapter.ViewHolder> {

    private Context mContext;
    private List<UserListBean> mDatas;

    public MInsNumAdapter(Context context, List<UserListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows and does not fail before data
        // arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_m_ins_num_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this row's bean; each bind sets a new
        // listener, so a recycled row never opens the user it showed before.
        final UserListBean bean = mDatas.get(position);
        ImageLoader.loadCircle(mContext, bean.getPicture(), holder.iv_user_icon);
        holder.tv_user_name.setText(bean.getName());
        holder.tv_user_describe.setText(bean.getDescribe());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's detail page by attid, always passing the fixed string "0" as
                // the third argument.
                CommonTools.openNorUserDetails(mContext, bean.getAttid(), "0");
            }
        });
    }

    /**
     * Looks up the three child views once per inflated row, so later binds reuse them instead of
     * searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_icon;
        TextView tv_user_name;
        TextView tv_user_describe;

        ViewHolder(View itemView) {
            super(itemView);
            iv_user_icon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_describe = (TextView) itemView.findViewById(R.id.tv_user_describe);
        }
    }
}
