/*
 * Backs a ListView where each row is one ShopTagBean: its title plus a horizontal strip of
 * TextViews built in code, one per tag. The picked tag of each row is tracked in a SparseIntArray;
 * a tag tap stores the choice, redraws, then reports the row and tag index to the LoadData
 * callback. Rows come only from addAll(), which does not notify the view.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.GoodsDetailBean;
import com.quaneza.beans.ShopTagBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Spec groups of the buy sheet: a title and its tags per row. The first tag of each group starts
 * picked; picking another tag marks it and reports (group, tag) to LoadData.
 */
public class ShopDialogAdapter extends BaseAdapter {

    private Context mContext;
    private LoadData mLoadData;
    private List<ShopTagBean> mDataList = new ArrayList<>();
    /**
     * Maps row position to picked tag index. A row with no entry reads as 0 through
     * SparseIntArray.get, which is how each group starts with its first tag picked.
     */
    private SparseIntArray mPicked = new SparseIntArray();

    public ShopDialogAdapter(Context context, List<GoodsDetailBean.DataBean.SpecInfoBean> specInfoBeans, LoadData loadData) {
        mContext = context;
        mLoadData = loadData;
    }

    public void addAll(Collection<ShopTagBean> list) {
        mDataList.addAll(list);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ShopTagBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_dialog_adapter, parent, false);
        }
        ShopTagBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_tag_title)).setText(bean.getTitle());
        LinearLayout ll_tags = (LinearLayout) convertView.findViewById(R.id.ll_tags);
        // A recycled row still holds the tag views of the row it showed before, so they are
        // removed before rebuilding.
        ll_tags.removeAllViews();
        for (int i = 0; i < bean.getData().size(); i++) {
            final int tagPostion = i;
            TextView tv = new TextView(mContext);
            tv.setText(bean.getData().get(i).getTag());
            // setPadding and setMargins take raw pixels, so the spacing does not scale with screen
            // density.
            tv.setPadding(20, 10, 20, 10);
            // Example: before any tap get(position) returns 0, so only i = 0 is picked; after a
            // tap on tag 2 in that row, only i = 2 matches.
            boolean picked = mPicked.get(position) == i;
            tv.setTextColor(picked ? Color.WHITE : Color.parseColor("#333333"));
            tv.setBackgroundColor(picked ? Color.parseColor("#fa5a5a") : Color.parseColor("#eeeeee"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 20, 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the redraw so the rebuilt row shows the new pick;
                    // notifyDataSetChanged rebuilds every row, tag views included.
                    mPicked.put(position, tagPostion);
                    notifyDataSetChanged();
                    // Called last, after the pick is stored and the redraw requested, with the row
                    // position and the tag index.
                    mLoadData.getTagText(position, tagPostion);
                }
            });
            ll_tags.addView(tv, lp);
        }
        return convertView;
    }

    /**
     * pos is the group's row position and tagPostion the tag's index within that group's data.
     */
    public interface LoadData {
        void getTagText(int pos, int tagPostion);
    }
}
