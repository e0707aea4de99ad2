/*
 * Presents reason strings as a single-choice list for a ListView-style BaseAdapter. A boolean
 * array aligned with datas marks the selected row, and getView colors the text and picks the
 * selected or unselected icon from it. Tapping the text or the icon of an unselected row clears
 * every flag, marks that row, reports its string through GetReson and redraws. The array is sized
 * once at construction, so datas must keep that size.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;

import java.util.List;

public class ResonAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas;
    /**
     * flag has one entry per reason at the same index. At most one entry is true, and with an
     * empty list the array is empty and nothing is selected.
     */
    private boolean[] flag;
    private GetReson reson;

    public ResonAdapter(Context context, List<String> datas, GetReson reson) {
        this.context = context;
        this.datas = datas;
        this.reson = reson;
        // The first reason starts selected, but GetReson is not called for it. The callback fires
        // only when a tap changes the choice.
        flag = new boolean[datas.size()];
        for (int i = 0; i < flag.length; i++) {
            if (i == 0) {
                flag[i] = true;
            } else {
                flag[i] = false;
            }
        }
    }

    /**
     * GetReson receives the chosen string each time the selection moves to a different row.
     */
    public interface GetReson{
        void reson(String reason);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view brings its holder back through the tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reson_item, null);
            holder = new ViewHolder();
            holder.resonName = (TextView) convertView.findViewById(R.id.reson_name);
            holder.chooseImg = (ImageView) convertView.findViewById(R.id.choose_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.resonName.setText(datas.get(position));
        // Both branches set the color and the icon because a reused row may have shown the other
        // state.
        if (flag[position]) {
            holder.resonName.setTextColor(Color.parseColor("#f85959"));
            holder.chooseImg.setImageResource(R.drawable.icon_selected);
        } else {
            holder.resonName.setTextColor(Color.parseColor("#333333"));
            holder.chooseImg.setImageResource(R.drawable.icon_unselected);
        }
        holder.resonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise all flags are
                // cleared, this one is set and handed to GetReson, and the whole list redraws.
                if (!flag[position]) {
                    initFlag();
                    flag[position] = true;
                    reson.reson(datas.get(position));
                    ResonAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // Uses the same logic as the text listener, so tapping either part of the row selects it.
        holder.chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag[position]) {
                    initFlag();
                    flag[position] = true;
                    reson.reson(datas.get(position));
                    ResonAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Clears every flag. Callers set the new selection right after, which keeps at most one flag
     * true.
     */
    public void initFlag() {
        for (int i = 0; i < flag.length; i++) {
            flag[i] = false;
        }
    }

    private class ViewHolder {
        TextView resonName;
        ImageView chooseImg;
    }
}
