/*
 * Binds each followed-video entry in the adapter's list into a row of the home list item layout.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder that caches its child views.
 * onBindViewHolder then fills the publisher line, title, duration, corner tags and cover images,
 * and attaches click handlers that open the video, the publisher's page or the share panel. The
 * corner tags come from the static helpers setViewTag and setTextViewBgColor: the first picks a
 * corner from the tag's position and the second picks a background drawable from the tag's colour
 * string. Because rows are recycled, every bind sets or hides each view it uses.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.AttentionListBean;
import com.quaneza.beans.VideoTypeListBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.ShareUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AttentionListAdapter extends ListBaseAdapter<AttentionListBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    protected Context mContext;
    /**
     * Both colours are matched by exact string equality in setTextViewBgColor, so case matters:
     * "#f85959" does not match and gets the default background.
     */
    public final static String COLOR_RED = "#F85959";
    public final static String COLOR_BLUE = "#2468AE";

    /**
     * The context is kept because it is needed for inflating rows, for Glide and ImageLoader
     * calls, and for starting screens from click handlers.
     */
    public AttentionListAdapter( Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_home,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mDataList is the list held by ListBaseAdapter, and position indexes straight into it.
        final AttentionListBean.DataBean.ListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoader.loadCircle(mContext, String.valueOf(item.getPublishuserpic()),viewHolder.user_icon);
        if (item.getPublishusernick()!=null) {
            // A nickname longer than 8 characters puts the view count ("次观看", "views") and the
            // time on a second line. For example, a 9-character nickname gets "nick\n<count>次观看 ·
            // <time>", while an 8-character one stays on one line joined by " · ".
            if (item.getPublishusernick().length()>8){
                viewHolder.tizhu_name.setText(item.getPublishusernick()+"\n" + CommonTools.formatNum(item.getPlaycount()) + "次观看 · " + CommonTools.formatTime(item.getPublishdate2()));
            }else {
                viewHolder.tizhu_name.setText(item.getPublishusernick()+" · " + CommonTools.formatNum(item.getPlaycount()) + "次观看 · " + CommonTools.formatTime(item.getPublishdate2()));
            }
        }else {
            // This clears text a recycled row may still show from its previous item.
            viewHolder.tizhu_name.setText("");
        }
        viewHolder.video_name.setText(item.getVideoname());
        viewHolder.video_len.setText(item.getTime());
        // Both corner tags are hidden first so a recycled row never keeps tags from an earlier
        // item; the loop below shows only the corners this item's tags name.
        viewHolder.right_top_text.setVisibility(View.GONE);
        viewHolder.left_top_text.setVisibility(View.GONE);
        if (item.getTagList()!=null){
            if(item.getTagList().size() != 0){
                // Each tag is applied in list order, so if two tags share a position, the later
                // one's text and colour win.
                for(int i=0;i<item.getTagList().size();i++){
                    setViewTag(item.getTagList().get(i),viewHolder.left_top_text,viewHolder.right_top_text);
                }
            }else{
                viewHolder.right_top_text.setVisibility(View.GONE);
                viewHolder.left_top_text.setVisibility(View.GONE);
            }
        }else{
            viewHolder.right_top_text.setVisibility(View.GONE);
            viewHolder.left_top_text.setVisibility(View.GONE);
        }

        // Only videotype 9 shows ugc_video_img and video_img_holder, loading the same cover into
        // both image views. Every other type hides them again, which resets recycled rows.
        if (item.getVideotype()==9){
            viewHolder.ugc_video_img.setVisibility(View.VISIBLE);
            viewHolder.video_img_holder.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVideopic()).crossFade().into(viewHolder.ugc_video_img);
            Glide.with(mContext).load(item.getVideopic()).crossFade().centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.video_img);
        }else {
            viewHolder.ugc_video_img.setVisibility(View.GONE);
            viewHolder.video_img_holder.setVisibility(View.GONE);
            Glide.with(mContext).load(item.getVideopic()).crossFade().centerCrop().placeholder(R.drawable.default_imag2).into(viewHolder.video_img);
        }

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type 3 the id comes from avideoid, parsed with Integer.parseInt, which
                // throws NumberFormatException for a non-numeric string, and an empty URL is
                // passed. All other types pass videoid and videourl as they are.
                if (item.getVideotype()==3){
                    CommonTools.openVideoDetaisl(mContext,Integer.parseInt(item.getAvideoid()),"",0,item.getVideotype(),-1);
                }else {
                    CommonTools.openVideoDetaisl(mContext,item.getVideoid(),item.getVideourl(),0,item.getVideotype(),-1);
                }
            }
        });
        viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric user id is turned into a string; "0" is passed as the third argument
                // for every row.
                CommonTools.openNorUserDetails(mContext,String.valueOf(item.getUserid()),"0");
            }
        });
        viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share title is built as "【nickname】 title", followed by the share URL, the
                // cover image and the video id.
                ShareUtils.shareViewShow(mContext,0,0,"【"+item.getPublishusernick()+"】 "+item.getVideoname(),"两三分钟",item.getShareurl(),item.getVideopic(),item.getVideoid());
            }
        });
    }

    /**
     * Each ViewHolder looks up its views once per inflated row, so binding never repeats
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView user_icon;
        private TextView right_top_text;
        private TextView left_top_text;
        private AutoFrameLayout item_layout;
        private ImageView video_img;
        private ImageView ugc_video_img;
        private TextView video_len;
        private TextView video_name;
        private TextView tizhu_name;
        private ImageView video_img_holder;
        private AutoRelativeLayout refresh_layout,share_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            user_icon = (CircleImageView) itemView.findViewById(R.id.user_icon);
            right_top_text = (TextView) itemView.findViewById(R.id.right_top_text);
            left_top_text = (TextView) itemView.findViewById(R.id.left_top_text);
            item_layout = (AutoFrameLayout) itemView.findViewById(R.id.item_layout);
            video_img = (ImageView) itemView.findViewById(R.id.video_img);
            video_img_holder = (ImageView) itemView.findViewById(R.id.video_img_holder);
            ugc_video_img = (ImageView) itemView.findViewById(R.id.ugc_video_img);
            // The duration text lives in the view with id right_bottom, even though the field is
            // named video_len.
            video_len = (TextView) itemView.findViewById(R.id.right_bottom);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            tizhu_name = (TextView) itemView.findViewById(R.id.tizhu_name);
            refresh_layout = (AutoRelativeLayout) itemView.findViewById(R.id.refresh_layout);
            share_layout = (AutoRelativeLayout) itemView.findViewById(R.id.share_layout);
        }
    }

    /**
     * A tagposition of 1 fills and shows the first TextView and a position of 2 the second; any
     * other value leaves both untouched. Here textView is the top-left label and textView2 the
     * top-right one.
     */
    public static void setViewTag(VideoTypeListBean.DataBean.ListBean.TagListBean bean,TextView textView,TextView textView2){
        switch (bean.getTagposition()){
            case 1:
                textView.setText(bean.getTagname());
                textView.setVisibility(View.VISIBLE);
                setTextViewBgColor(textView,bean.getTagbackcolor());
                break;
            case 2:
                textView2.setText(bean.getTagname());
                textView2.setVisibility(View.VISIBLE);
                setTextViewBgColor(textView2,bean.getTagbackcolor());
                break;
        }
    }

    /**
     * Any colour other than the two constants, including null, falls back to the type1 background,
     * because equals is called on the constant and so never throws on null.
     */
    public static void setTextViewBgColor(TextView v, String color ){
        if(COLOR_RED.equals(color)){
            v.setBackgroundResource(R.drawable.home_item_yuanjian_red);
        }else if(COLOR_BLUE.equals(color)){
            v.setBackgroundResource(R.drawable.home_item_yuanjian_blue);
        }else{
            v.setBackgroundResource(R.drawable.home_item_yuanjian_type1);
        }
    }
}
