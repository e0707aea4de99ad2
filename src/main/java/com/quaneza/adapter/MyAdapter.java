/*
 * Backs a ListView of MyItemBean menu rows, each showing an image resource, a title and right-hand
 * text. A tap hands the row's type to open(), which maps it to a screen or to nothing. The list is
 * owned internally and filled only through clear() and addAll(); neither notifies the view, so the
 * caller must call notifyDataSetChanged() afterwards.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.MyItemBean;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.MagnanimityActivity;
import com.quaneza.ui.MyWalletZhongActivity;
import com.quaneza.ui.SettingActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的 menu rows; a tap opens the screen for the row's type.
 */
public class MyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount() returns 0 until addAll() is called.
     */
    private List<MyItemBean> mDataList = new ArrayList<>();

    public MyAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces; call clear() first, or the rows show twice.
     */
    public void addAll(Collection<MyItemBean> list) {
        mDataList.addAll(list);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public MyItemBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position and not the item when rows
        // are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to hand back; a recycled row has its
        // image, texts and listener all set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_adapter, parent, false);
        }
        final MyItemBean bean = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_my_item)).setImageResource(bean.getImgId());
        ((TextView) convertView.findViewById(R.id.tv_title_my_item)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_right_my_item)).setText(bean.getRight_text());
        // Replaced on every bind so a recycled row opens the screen for its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(bean.getType());
            }
        });
        return convertView;
    }

    /**
     * 9 云制作, 8 钱包, 5 实名认证, 3 设置, 4 关于; 2 客服 and 6 版本号 open nothing.
     */
    private void open(int type) {
        // Stays null for any type without a case, e.g. 2 or 6, so the check below starts nothing.
        Intent intent = null;
        switch (type) {
            case 9:
                intent = new Intent(mContext, MagnanimityActivity.class);
                break;
            case 8:
                intent = new Intent(mContext, MyWalletZhongActivity.class);
                break;
            // Cases 5 and 4 both open AboutUsActivity and differ only in the "from" extra,
            // "approve" or "about".
            case 5:
                intent = new Intent(mContext, AboutUsActivity.class).putExtra("from", "approve");
                break;
            case 3:
                intent = new Intent(mContext, SettingActivity.class);
                break;
            case 4:
                intent = new Intent(mContext, AboutUsActivity.class).putExtra("from", "about");
                break;
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }
}
