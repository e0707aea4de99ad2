/*
 * Lists a user's videos in a RecyclerView, each row showing the cover, author nick, play count and
 * title, with a share button and a row tap that opens the video. onCreateViewHolder inflates
 * item_fzh_video, and ButterKnife fills the ViewHolder fields. onBindViewHolder fills those fields
 * from mDataList and attaches both click listeners. Both clicks pick the id by video type: type 3
 * uses avideoid and every other type uses videoid. share posts to the server, parses the reply
 * with fastjson, and then shows either the share panel or a toast.
 */
package com.quaneza.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.Share1Bean;
import com.quaneza.beans.UserDetailsVideoBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.ShareUtils;
import com.quaneza.utils.UserInfoUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserDetailsVideoAdapterNew extends ListBaseAdapter<UserDetailsVideoBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    public UserDetailsVideoAdapterNew(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        final UserDetailsVideoBean.DataBean.ListBean bean = mDataList.get(position);
        // Glide shows default_imag2 until the cover arrives and then cross-fades it in; loading is
        // tied to mContext's lifecycle.
        Glide.with(mContext).load(bean.getVideopic()).crossFade().placeholder(R.drawable.default_imag2).into(holder.iv_video_cover);
        holder.tv_video_user_nick.setText(bean.getUsernick());
        // The text is " · " plus the count formatted by CommonTools.formatNum plus "次播放" (plays).
        holder.tv_video_playcount.setText(" · " + CommonTools.formatNum(bean.getPlaycount()) + "次播放");
        holder.tv_video_des.setText(bean.getVideoname());

        holder.iv_video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share id follows the same type-3 rule as the row tap, so both actions point
                // at the same video.
                if (bean.getVideotype() == 3) {
                    share(String.valueOf(bean.getAvideoid()));
                } else {
                    share(String.valueOf(bean.getVideoid()));
                }
            }
        });

        holder.ll_fzh_video_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getVideotype() == 3) {
                    // For type 3, avideoid is parsed to an int and an empty url is passed; a
                    // non-numeric avideoid throws NumberFormatException. Other types pass videoid
                    // with the entry's own videourl, and the last three arguments are the same in
                    // both branches.
                    CommonTools.openVideoDetaisl(mContext, Integer.parseInt(bean.getAvideoid()), "", 0, bean.getVideotype(), -1);
                } else {
                    CommonTools.openVideoDetaisl(mContext, bean.getVideoid(), bean.getVideourl(), 0, bean.getVideotype(), -1);
                }
            }
        });
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign and
     * clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_cover)
        ImageView iv_video_cover;//视频封面
        @BindView(R.id.v_video_more)
        View iv_video_more;//分享
        @BindView(R.id.tv_video_des)
        TextView tv_video_des;//视频描述
        @BindView(R.id.tv_video_playcount)
        TextView tv_video_playcount;//播放次数
        @BindView(R.id.tv_video_user_nick)
        TextView tv_video_user_nick;//作者名称
        @BindView(R.id.ll_fzh_video_root)
        View ll_fzh_video_root;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends a POST with no body to a url built from the current user's uid and the given video id;
     * the result arrives asynchronously through the callback below.
     */
    private void share(final String videoId) {
        OkHttpUtils
                .post()//
                .url(AddressApi.shareThree(UserInfoUtils.getUid(mContext), videoId))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast reads "share failed, please try again later" and covers
                        // network and HTTP errors.
                        CommonTools.showToast(mContext, "分享失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        Share1Bean shareBean = JSON.parseObject(response, Share1Bean.class);
                        // The panel opens only when status is 1 and the activity is not finishing;
                        // the cast requires mContext to be an Activity. The title is built as
                        // 【username】 videoname, and videoId is parsed back to an int for the
                        // panel.
                        if (shareBean.getStatus() == 1 && !((Activity) mContext).isFinishing()) {
                            ShareUtils.shareViewShow(mContext, 0, 0,
                                    "【" + shareBean.getData().getShare().getUsername() + "】 " + shareBean.getData().getShare().getVideoname(),
                                    "两三分钟", shareBean.getData().getUrl(), shareBean.getData().getShare().getVideopic(), Integer.parseInt(videoId));
                        } else {
                            // Reached both for a non-1 status and for a finishing activity, and it
                            // shows the server's message in either case.
                            CommonTools.showToast(mContext, shareBean.getMessage());
                        }
                    }
                });
    }

    public interface OnRefreshListener {

        void onClick();
    }

}
