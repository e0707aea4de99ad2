/*
 * Renders each evaluate-list entry as one list row: the user's nickname, the evaluate content, a
 * formatted evaluate time and an avatar loaded through Glide. Row views are reused through a
 * ViewHolder stored as the view's tag. Tapping a row opens UserDetailsActivity. The divider image
 * is hidden under the final row and shown on every other row.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.UserVideoBean;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DateUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VideoUGCDetailsPingLunAdapter extends ArrayListAdapter<UserVideoBean.DataBean.EvaluateListBean> {

    /**
     * Used to inflate rows, to bind Glide requests and to start the detail activity.
     */
    Context context;

    public VideoUGCDetailsPingLunAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserVideoBean.DataBean.EvaluateListBean info = getItem(position);
        ViewHolder viewHolder;
        // A fresh row is inflated and its child lookups cached in the holder; a recycled row skips
        // findViewById and reads the holder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.naodongdetails_list_item, null);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.huifu_text = (TextView) convertView.findViewById(R.id.huifu_text);
            viewHolder.huifu_time = (TextView) convertView.findViewById(R.id.huifu_time);
            viewHolder.line = (ImageView) convertView.findViewById(R.id.line_img);
            viewHolder.layout = (AutoRelativeLayout) convertView.findViewById(R.id.details_list_item);
            viewHolder.user_img = (CircleImageView) convertView.findViewById(R.id.user_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.user_name.setText(info.getUsernick());
        viewHolder.huifu_text.setText(info.getEvaluateContent());
        // The evaluate time is turned into a string by concatenation, then passed through
        // CommonTools.times, CommonTools.getDate and DateUtils.formatDateTime in that order.
        viewHolder.huifu_time.setText(DateUtils.formatDateTime(CommonTools.getDate(CommonTools.times("" + info.getEvaluateTime()))));

        // The placeholder stays visible until the avatar loads; dontAnimate makes the loaded image
        // replace it without a transition.
        Glide.with(context).load(info.getUserPic()).dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren).into(viewHolder.user_img);



        // The listener is set again on every bind because the view may be recycled; the intent
        // carries no extras, so every row opens the same screen.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UserDetailsActivity.class);
                context.startActivity(intent);
            }
        });

        // no divider under the last item
        if (position + 1 == mArrayList.size()) {
            // Both visibility branches are needed because a recycled row may still be INVISIBLE
            // from an earlier last row; with 5 items, only position 4 gives 4 + 1 == 5.
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {

            viewHolder.line.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    private static class ViewHolder {
        private AutoRelativeLayout layout;
        private AutoFrameLayout layoutLength;
        private ImageView img_length;
        private ImageView line;
        private TextView huifu_text;
        private TextView huifu_time;
        private TextView user_name;
        private CircleImageView user_img;

    }
}
