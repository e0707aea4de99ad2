/*
 * Binds user entries into RecyclerView rows, with the layout and tap behaviour chosen by the
 * `from` mode given to the constructor. Modes 0 and 1 show the user's description and open the
 * user's details on tap. Mode 2 uses the vote layout, showing account, vote count and a vote
 * image. Tapping the vote image checks the adapter-wide `voteflag`. When it is "0", a confirmation
 * dialog leads to an asynchronous POST built from the video id, `activityid` and device id, and a
 * successful vote sets `voteflag` to "1" so that later taps only show a toast.
 */
package com.quaneza.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.AllUserAttentionBean;
import com.quaneza.beans.VoteBean;
import com.quaneza.eventtype.VotEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class PtGuanZhuAdapter extends ListBaseAdapter<AllUserAttentionBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Mode that picks the layout and the bind branch: 2 selects the vote layout, and any other
     * value inflates the follow layout, though only 0 and 1 get text and a row click handler.
     */
    private int from;
    /**
     * Shared by every row: empty means not yet known, "0" allows voting, and any other value
     * blocks voting for all rows.
     */
    private String voteflag = "";
    /**
     * Used only when building the vote URL; it stays null when the two-argument constructor is
     * used.
     */
    private String activityid;

    /**
     * Constructor for the list modes that do not vote.
     */
    public PtGuanZhuAdapter(Context ct, int vt) {
        mLayoutInflater = LayoutInflater.from(ct);
        mContext = ct;
        from = vt;
    }

    /**
     * Constructor for the vote mode, supplying the activity id sent with each vote.
     */
    public PtGuanZhuAdapter(Context ct, int vt, String activityid, String videoId) {
        mLayoutInflater = LayoutInflater.from(ct);
        mContext = ct;
        from = vt;
        this.activityid = activityid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `viewType` is ignored, so every row in one adapter shares the layout picked by `from`.
        return 2 == from ? new PtGuanZhuHolder(mLayoutInflater.inflate(R.layout.item_vote, parent, false)) : new PtGuanZhuHolder(mLayoutInflater.inflate(R.layout.guanzhumore_adater_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        PtGuanZhuHolder ptHolder = (PtGuanZhuHolder) holder;
        final AllUserAttentionBean.DataBean.ListBean data = mDataList.get(position);
        if (data!=null){
            // Only the first bound item with non-null data seeds `voteflag`, and later binds never
            // overwrite it. For example, if the first item has "0", the flag becomes "0"; after a
            // successful vote it becomes "1" and stays "1" through rebinding.
            if ("".equals(voteflag)) {
                voteflag = data.getVoteflag();
            }
            // The default avatar shows while the picture loads.
            Glide.with(mContext).load(data.getPicture()).dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren).into(ptHolder.imgHeadMore);
            ptHolder.tvNameMore.setText(data.getName());
            switch (from) {
                case 0:
                case 1:
                    ptHolder.tvJianjieMore.setText(data.getDescribe());
                    ptHolder.vote_imge.setVisibility(View.GONE);
                    // The listener is set again on every bind because holders are recycled, so it
                    // must capture this position's `data`.
                    ptHolder.rl_item_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (from == 0) {
                                MobUtils.onEvent(mContext, "b_myattention_fzh");
                            } else {
                                MobUtils.onEvent(mContext, "b_myfans_fzh");
                            }
                            CommonTools.openNorUserDetails(mContext, data.getAttid(), "0");
                        }
                    });
                    break;
                case 2:
                    ptHolder.vote_imge.setVisibility(View.VISIBLE);
                    // An empty video id hides the vote image and count. A null id is not equal to
                    // "" and takes the participating branch.
                    if ("".equals(data.getVideoid())){
                        //未参加活动
                        ptHolder.vote_imge.setVisibility(View.GONE);
                        ptHolder.vote_count.setVisibility(View.GONE);
                        ptHolder.vote_imge.setImageResource(R.drawable.vote_nor_icon);
                    }else {
                        //参加活动
                        ptHolder.vote_imge.setVisibility(View.VISIBLE);
                        ptHolder.vote_count.setVisibility(View.VISIBLE);
                        ptHolder.vote_imge.setImageResource(R.drawable.vote_icon);
                    }
                    // The description slot shows the account number with a label instead of the
                    // description.
                    ptHolder.tvJianjieMore.setText("分钟ID：" + data.getUseraccount());
                    ptHolder.vote_count.setText("投票：" + String.valueOf(data.getVotecount()));
                    ptHolder.rl_item_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobUtils.onEvent(mContext, "b_myattention_fzh");
                            CommonTools.openNorUserDetails(mContext, data.getAttid(), "0");
                        }
                    });
                    break;
            }
        }

        // This is set outside the null check, so a row with null data still gets a listener that
        // simply returns. In modes 0 and 1 the image is hidden and cannot be tapped.
        ptHolder.vote_imge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                // Because the flag is adapter-wide, one vote on any row makes every row show the
                // already-voted toast.
                if ("0".equals(voteflag)){
                    showDialog(data.getVideoid());
                }else {
                    Toast.makeText(mContext, "您已投过票了", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
    * 展示投票的对话框
    * */
    public void showDialog(final String videoId) {
        // The cancel button's listener is empty, so cancel only closes the dialog, and only
        // confirm sends the vote.
        AlertDialog.Builder telDialog = new AlertDialog.Builder(mContext);
        telDialog.setTitle("提示");
        telDialog.setMessage("您确认将宝贵的一票投给该用户吗？\n\n该活动只能投票给一位参与用户！\n\n确认后您将无法继续投票！");
        telDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postActivityLike(videoId);
            }
        });
        telDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        telDialog.show();
    }

    /*
    * 提交投票
    * */
    private void postActivityLike(String videoId) {
        // All parameters travel in the URL; the request has no body.
        OkHttpUtils
                .post()
                .url(AddressApi.postActivityLike(videoId,activityid,CommonTools.getDeviceId(mContext)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "服务异常，请重试！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VoteBean responseBean = JSONObject
                                .parseObject(response, VoteBean.class);
                        // Status 1 with flag 1 is a new vote; status 1 with any other flag means
                        // the user already voted; any other status shows no toast.
                        if (responseBean.getStatus()==1){
                            if (responseBean.getData().getFlag()==1){
                                voteflag = "1";
                                Toast.makeText(mContext, "投票成功！", Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mContext, "您已投过票了", Toast.LENGTH_LONG).show();
                            }
                        }
                        // A `VotEvent` is posted after every response handled here, whatever the
                        // status, but not from `onError`.
                        EventBus.getDefault().post(new VotEvent(""));
                    }
                });
    }

    /**
     * `vote_count` is looked up only in mode 2 and stays null otherwise, which works because bind
     * touches it only in case 2.
     */
    class PtGuanZhuHolder extends RecyclerView.ViewHolder {
        private CircleImageView imgHeadMore;
        private TextView tvNameMore;
        private TextView tvJianjieMore, vote_count;
        private AutoRelativeLayout rl_item_more;
        private ImageView vote_imge;

        public PtGuanZhuHolder(View itemView) {
            super(itemView);
            imgHeadMore = (CircleImageView) itemView.findViewById(R.id.img_head_more);
            tvNameMore = (TextView) itemView.findViewById(R.id.tv_name_more);
            tvJianjieMore = (TextView) itemView.findViewById(R.id.tv_jianjie_more);
            if (2 == from) {
                vote_count = (TextView) itemView.findViewById(R.id.vote_count);
            }
            rl_item_more = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_more);
            // Both layouts must contain this view, since bind sets its visibility and listener in
            // every mode.
            vote_imge = (ImageView) itemView.findViewById(R.id.vote_imge);
        }
    }
}
