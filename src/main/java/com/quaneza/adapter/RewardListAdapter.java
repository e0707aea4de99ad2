/*
 * Binds a ranked list of reward users to rows showing rank, avatar, nickname, verification badge,
 * and either a money amount or a rank-change arrow. The type given to the constructor chooses
 * between those two modes for every row: 0 shows money, 1 shows the arrow. onBindViewHolder reads
 * the bean at the position from mDataList and sets each varying view's visibility every time,
 * because a recycled holder keeps whatever the previous row left.
 */
package com.quaneza.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.RewardUserBean;
import com.quaneza.utils.CommonTools;
import com.quaneza.widget.CircleImageView;

public class RewardListAdapter extends ListBaseAdapter<RewardUserBean> {

    /**
     * Used as the context for inflation, Glide loads and opening the user detail screen.
     */
    private Activity mActivity;
    /**
     * Row mode: 0 shows money, 1 shows the up/down arrow; any other value leaves both views as the
     * layout or a recycled row left them.
     */
    private int mType;

    public RewardListAdapter(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the RecyclerView.
        return new ViewHolder(View.inflate(mActivity, R.layout.item_reward_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final RewardUserBean rewardUserBean = mDataList.get(position);
        // Ranks 1 to 3 show a hat image and a medal icon and hide the numeric rank; e.g. rownum 2
        // loads the second-place hat and icon, while rownum 4 hides both images and shows the text
        // "4".
        if (rewardUserBean.getRownum() == 1) {
            viewHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            // Only the first-place hat is center-cropped; the second and third are loaded without
            // it.
            Glide.with(mActivity).load(R.drawable.rank_avatar_first_reward).placeholder(R.drawable.touxiang_moren).dontAnimate().centerCrop().into(viewHolder.iv_rank_hat_reward);
            viewHolder.tv_rank_reward.setVisibility(View.GONE);
            viewHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            viewHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_first_reward);
        } else if (rewardUserBean.getRownum() == 2) {
            viewHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.rank_avatar_second_reward).placeholder(R.drawable.touxiang_moren).dontAnimate().into(viewHolder.iv_rank_hat_reward);
            viewHolder.tv_rank_reward.setVisibility(View.GONE);
            viewHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            viewHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_second_reward);
        } else if (rewardUserBean.getRownum() == 3) {
            viewHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.rank_avatar_third_reward).placeholder(R.drawable.touxiang_moren).dontAnimate().into(viewHolder.iv_rank_hat_reward);
            viewHolder.tv_rank_reward.setVisibility(View.GONE);
            viewHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            viewHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_third_reward);
        } else {
            viewHolder.iv_rank_icon_reward.setVisibility(View.GONE);
            viewHolder.iv_rank_hat_reward.setVisibility(View.GONE);
            viewHolder.tv_rank_reward.setVisibility(View.VISIBLE);
        }
        // Border is reset to zero on every bind so the avatar is drawn without a ring.
        viewHolder.civ_avatar_reward.setBorderColor(0);
        viewHolder.civ_avatar_reward.setBorderWidth(0);
        // Set for every row, including ranks 1 to 3 where this view is hidden.
        viewHolder.tv_rank_reward.setText(rewardUserBean.getRownum() + "");
        // Badge shows only when usertype is 0; any other value hides it.
        viewHolder.iv_verify_reward.setVisibility(rewardUserBean.getUsertype() == 0 ? View.VISIBLE : View.GONE);
        Glide.with(mActivity).load(rewardUserBean.getUserpic()).dontAnimate().placeholder(R.drawable.touxiang_moren).into(viewHolder.civ_avatar_reward);
        // A new listener per bind captures this row's bean, replacing the one a recycled holder
        // carried.
        viewHolder.civ_avatar_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id goes in as a string, with a fixed "0" as the third argument.
                CommonTools.openNorUserDetails(mActivity, rewardUserBean.getUserid() + "", "0");
            }
        });
        viewHolder.tv_name_reward.setText(rewardUserBean.getUsernick());
        if (mType == 0) {
            viewHolder.tv_money_reward.setVisibility(View.VISIBLE);
            // In money mode the arrow is hidden.
            if (viewHolder.iv_rank_reward.getVisibility() == View.VISIBLE) {
                viewHolder.iv_rank_reward.setVisibility(View.GONE);
            }
            viewHolder.tv_money_reward.setText("¥ " + rewardUserBean.getMoney());
        } else if (mType == 1) {
            viewHolder.iv_rank_reward.setVisibility(View.VISIBLE);
            // updownflag "1" shows the up arrow and "-1" the down arrow; any other value,
            // including null, makes the arrow INVISIBLE, which keeps its space unlike GONE.
            if ("1".equals(rewardUserBean.getUpdownflag())) {
                viewHolder.iv_rank_reward.setImageResource(R.drawable.rank_icon_up);
            } else if ("-1".equals(rewardUserBean.getUpdownflag())) {
                viewHolder.iv_rank_reward.setImageResource(R.drawable.rank_icon_down);
            } else {
                viewHolder.iv_rank_reward.setVisibility(View.INVISIBLE);
            }
            if (viewHolder.tv_money_reward.getVisibility() == View.VISIBLE) {
                viewHolder.tv_money_reward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class
     * and are null before that call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_rank_icon_reward)
        ImageView iv_rank_icon_reward;
        @BindView(R.id.iv_rank_reward)
        ImageView iv_rank_reward;
        @BindView(R.id.civ_avatar_reward)
        CircleImageView civ_avatar_reward;
        @BindView(R.id.iv_rank_hat_reward)
        ImageView iv_rank_hat_reward;
        @BindView(R.id.iv_verify_reward)
        ImageView iv_verify_reward;
        @BindView(R.id.tv_rank_reward)
        TextView tv_rank_reward;
        @BindView(R.id.tv_name_reward)
        TextView tv_name_reward;
        @BindView(R.id.tv_money_reward)
        TextView tv_money_reward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
