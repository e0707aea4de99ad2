/*
 * Runs a bottom-sheet reward dialog. build() inflates the layout and routes every clickable view
 * to this one listener. show() only starts a network load; the sheet appears when the response
 * arrives with status 1 and setData fills it. The loaded ZhongListBean is shared by every later
 * step: its goods list supplies the option buttons. The selected index, plus any count typed into
 * the secondary input dialog, decides which entry jiazhong sends. build() must run before show(),
 * and dismissing clears the context, so an instance is used once.
 */
package com.quaneza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.beans.BaseBean;
import com.quaneza.beans.GoodsListBean;
import com.quaneza.beans.RewardUserBean;
import com.quaneza.beans.ZhongListBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.RewardListActivity;
import com.quaneza.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Serves as the single click listener for the sheet; onClick dispatches on the view id.
 */
public class RewardDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;

    private CircleImageView civ_avatar_first_reward_dialog, civ_avatar_second_reward_dialog, civ_avatar_third_reward_dialog;
    private TextView tv_fzb_reward_dialog, tv_praise_reward_dialog, tv_reward_count_reward_dialog, tv_first_reward_dialog, tv_second_reward_dialog, tv_third_reward_dialog, tv_fourth_reward_dialog, tv_fifth_reward_dialog, tv_sixth_reward_dialog;
    private View rl_ranklist_reward_dialog, ll_reward_list_reward_dialog;

    /**
     * mIsLoadingData stays true from construction until the first load callback. mLoadDataSuccess
     * gates every click except cancel. mIsRewarding blocks a second send while one request is
     * pending.
     */
    private boolean mIsLoadingData, mLoadDataSuccess, mIsRewarding;
    private ZhongListBean mZhongListBean;
    private AlertDialog mInputDialog;
    private String mOtherId, mVideoId;
    /**
     * mSelectPosition is the zero-based goods index from 0 to 5, where 5 is the custom option.
     * mCustomRewardCount is the confirmed custom count, with 0 meaning none chosen.
     */
    private int mSelectPosition, mCustomRewardCount = 0;

    public RewardDialog(Context context, String otherId, String videoId) {
        mContext = context;
        mIsLoadingData = true;
        mOtherId = otherId;
        mVideoId = videoId;
    }

    /**
     * Must run before show(), which reads mDialog without checking it. Returns this so calls can
     * chain as build().show().
     */
    public RewardDialog build() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = View.inflate(mContext, R.layout.dialog_reward, null);
        //设置宽度
        view.setMinimumWidth(display.getWidth());

        rl_ranklist_reward_dialog = view.findViewById(R.id.rl_ranklist_reward_dialog);
        rl_ranklist_reward_dialog.setOnClickListener(this);
        view.findViewById(R.id.rl_cancel_reward_dialog).setOnClickListener(this);
        civ_avatar_first_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_first_reward_dialog);
        civ_avatar_second_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_second_reward_dialog);
        civ_avatar_third_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_third_reward_dialog);
        // -1 is the ARGB int 0xFFFFFFFF, so each avatar gets an opaque white border of width 3.
        civ_avatar_first_reward_dialog.setBorderColor(-1);
        civ_avatar_first_reward_dialog.setBorderWidth(3);
        civ_avatar_second_reward_dialog.setBorderColor(-1);
        civ_avatar_second_reward_dialog.setBorderWidth(3);
        civ_avatar_third_reward_dialog.setBorderColor(-1);
        civ_avatar_third_reward_dialog.setBorderWidth(3);
        tv_reward_count_reward_dialog = (TextView) view.findViewById(R.id.tv_reward_count_reward_dialog);
        tv_fzb_reward_dialog = (TextView) view.findViewById(R.id.tv_fzb_reward_dialog);
        tv_praise_reward_dialog = (TextView) view.findViewById(R.id.tv_praise_reward_dialog);
        tv_first_reward_dialog = (TextView) view.findViewById(R.id.tv_first_reward_dialog);
        tv_second_reward_dialog = (TextView) view.findViewById(R.id.tv_second_reward_dialog);
        tv_third_reward_dialog = (TextView) view.findViewById(R.id.tv_third_reward_dialog);
        tv_fourth_reward_dialog = (TextView) view.findViewById(R.id.tv_fourth_reward_dialog);
        tv_fifth_reward_dialog = (TextView) view.findViewById(R.id.tv_fifth_reward_dialog);
        tv_sixth_reward_dialog = (TextView) view.findViewById(R.id.tv_sixth_reward_dialog);
        tv_praise_reward_dialog.setOnClickListener(this);
        tv_first_reward_dialog.setOnClickListener(this);
        tv_second_reward_dialog.setOnClickListener(this);
        tv_third_reward_dialog.setOnClickListener(this);
        tv_fourth_reward_dialog.setOnClickListener(this);
        tv_fifth_reward_dialog.setOnClickListener(this);
        tv_sixth_reward_dialog.setOnClickListener(this);
        ll_reward_list_reward_dialog = view.findViewById(R.id.ll_reward_list_reward_dialog);
        ll_reward_list_reward_dialog.setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // Clearing mContext on dismiss makes show() return early, and makes a late load response
        // skip all UI work, so a dismissed instance cannot be shown again.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mContext = null;
            }
        });
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // Anchors the sheet to the bottom edge across the full width; the zero x and y below add
        // no offset.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Fetches the goods and ranking data for mOtherId. Both callbacks clear mIsLoadingData. On
     * error nothing else happens and the sheet never appears. On a response it either fills and
     * shows the sheet (status 1) or toasts the server message.
     */
    private void loadData() {
        HttpApi.getZazList(mOtherId, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mIsLoadingData = false;
            }

            @Override
            public void onResponse(String response, int id) {
                mIsLoadingData = false;
                // Skips parsing once the dialog was dismissed or the host Activity is finishing.
                // The cast relies on show() having checked that the context is an Activity.
                if (mContext != null && !((Activity) mContext).isFinishing() && mDialog != null) {
                    if (!TextUtils.isEmpty(response)) {
                        mZhongListBean = JSON.parseObject(response, ZhongListBean.class);
                        if (mZhongListBean != null) {
                            if (mZhongListBean.getStatus() == 1) {
                                mLoadDataSuccess = true;
                                setData();
                            } else {
                                CommonTools.showToast(mContext, mZhongListBean.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads goods entries 0 to 4 for the fixed buttons, so the list needs at least five; entry 5
     * is read later for the custom option. With two ranked users, for example, the first two
     * avatars load and the third is hidden; three or more show only the first three.
     */
    private void setData() {
        ZhongListBean.Data data = mZhongListBean.getData();
        List<GoodsListBean> goodslist = data.getGoodslist();
        tv_first_reward_dialog.setText(goodslist.get(0).getGoodsname());
        tv_second_reward_dialog.setText(goodslist.get(1).getGoodsname());
        tv_third_reward_dialog.setText(goodslist.get(2).getGoodsname());
        tv_fourth_reward_dialog.setText(goodslist.get(3).getGoodsname());
        tv_fifth_reward_dialog.setText(goodslist.get(4).getGoodsname());

        List<RewardUserBean> userlist = data.getUserlist();
        if (userlist == null || userlist.size() == 0) {
            rl_ranklist_reward_dialog.setVisibility(View.GONE);
        } else if (userlist.size() == 1) {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(userlist.get(0).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_first_reward_dialog);
            civ_avatar_second_reward_dialog.setVisibility(View.GONE);
            civ_avatar_third_reward_dialog.setVisibility(View.GONE);
        } else if (userlist.size() == 2) {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(userlist.get(0).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_first_reward_dialog);
            Glide.with(mContext).load(userlist.get(1).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_second_reward_dialog);
            civ_avatar_third_reward_dialog.setVisibility(View.GONE);
        } else {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(userlist.get(0).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_first_reward_dialog);
            Glide.with(mContext).load(userlist.get(1).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_second_reward_dialog);
            Glide.with(mContext).load(userlist.get(2).getUserpic()).placeholder(R.drawable.default_imag2).dontAnimate().into(civ_avatar_third_reward_dialog);
        }

        // The tip is rendered as HTML, so markup in the server text is formatted rather than
        // shown.
        tv_reward_count_reward_dialog.setText(Html.fromHtml(data.getTip()));
        // Pre-selects the first option before showing, so mSelectPosition and the price label are
        // valid before any tap.
        setRewardButtonUI(1);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Starts the load only for a live, non-finishing Activity while the sheet is hidden; after
     * dismissal mContext is null and this does nothing.
     */
    public void show() {
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !mDialog.isShowing()) {
            loadData();
        }
    }

    /**
     * True while the first load is pending or the sheet is visible, so callers can avoid opening a
     * second sheet in between; always false before build().
     */
    public boolean isShowing() {
        return mDialog != null && (mIsLoadingData || mDialog.isShowing());
    }

    @Override
    public void onClick(View v) {
        // Until a load succeeds mZhongListBean may be null, so only cancel is honoured.
        if (mLoadDataSuccess || v.getId() == R.id.rl_cancel_reward_dialog) {
            switch (v.getId()) {
                case R.id.rl_cancel_reward_dialog:
                    mDialog.dismiss();
                    break;
                case R.id.tv_first_reward_dialog:
                    setRewardButtonUI(1);
                    break;
                case R.id.tv_second_reward_dialog:
                    setRewardButtonUI(2);
                    break;
                case R.id.tv_third_reward_dialog:
                    setRewardButtonUI(3);
                    break;
                case R.id.tv_fourth_reward_dialog:
                    setRewardButtonUI(4);
                    break;
                case R.id.tv_fifth_reward_dialog:
                    setRewardButtonUI(5);
                    break;
                // The sixth button is the custom option; selecting it opens the count input
                // dialog.
                case R.id.tv_sixth_reward_dialog:
                    setRewardButtonUI(6);
                    break;
                case R.id.rl_ranklist_reward_dialog:
                case R.id.ll_reward_list_reward_dialog:
                    // Opens the ranking list only when there is a user id, passing type 1 and that
                    // id.
                    if (!TextUtils.isEmpty(mOtherId)) {
                        Intent intent = new Intent(mContext, RewardListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("otherid", mOtherId);
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.tv_praise_reward_dialog:
                    // Taps by a logged-out user are ignored here. Otherwise it sends the entry at
                    // mSelectPosition, and for the custom entry jiazhong first fills in its price
                    // and number.
                    if (UserInfoUtils.isLogin(mContext)) {
                        jiazhong(mZhongListBean.getData().getGoodslist().get(mSelectPosition));
                    }
                    break;
            }
        }
    }

    /**
     * Maps a 1-based button to mSelectPosition = position - 1; for example, 3 selects goods index
     * 2 and shows its price. Positions 1 to 5 also clear any custom amount. Position 6 leaves the
     * price label unchanged and opens the input dialog, whose confirm or cancel sets it.
     */
    private void setRewardButtonUI(int position) {
        mSelectPosition = position - 1;
        List<GoodsListBean> goodslist = mZhongListBean.getData().getGoodslist();
        //根据选择设置赞钟数
        if (position != 6) {
            tv_fzb_reward_dialog.setText(goodslist.get(mSelectPosition).getPrice() + "个分钟币");
            tv_sixth_reward_dialog.setText("自定义");
            mCustomRewardCount = 0;
        }

        //设置全部为默认UI
        tv_first_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_second_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_third_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_fourth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_fifth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_sixth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));

        tv_first_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_second_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_third_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_fourth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_fifth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_sixth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);

        //根据选择位置设置按下时UI
        switch (position) {
            case 1:
                tv_first_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                tv_first_reward_dialog.setTextColor(Color.WHITE);
                break;
            case 2:
                tv_second_reward_dialog.setTextColor(Color.WHITE);
                tv_second_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 3:
                tv_third_reward_dialog.setTextColor(Color.WHITE);
                tv_third_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 4:
                tv_fourth_reward_dialog.setTextColor(Color.WHITE);
                tv_fourth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 5:
                tv_fifth_reward_dialog.setTextColor(Color.WHITE);
                tv_fifth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 6:
                tv_sixth_reward_dialog.setTextColor(Color.WHITE);
                tv_sixth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                showInputDialog();
                break;
        }
    }

    /**
     * Builds a new non-cancelable AlertDialog on every call and stores it in mInputDialog, which
     * both button handlers check before acting.
     */
    public void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_edit_material_name, null);
        ((TextView) view.findViewById(R.id.tv_title_editname)).setText("请输入加钟数(个)");
        TextView tv_confirm_editname = ((TextView) view.findViewById(R.id.tv_confirm_editname));
        final EditText et_name_editname = ((EditText) view.findViewById(R.id.et_name_editname));
        // Allows digits only, and the length filter caps input at six characters (at most 999999),
        // which fits in an int for parseInt.
        et_name_editname.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        et_name_editname.setFilters(filters);
        view.findViewById(R.id.tv_cancel_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops any custom amount to zero, while the sixth button stays highlighted
                // and mSelectPosition stays 5.
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    mInputDialog.dismiss();
                    tv_fzb_reward_dialog.setText("0个分钟币");
                    tv_sixth_reward_dialog.setText("自定义");
                    mCustomRewardCount = 0;
                }
            }
        });
        view.findViewById(R.id.iv_clear_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name_editname.setText("");
            }
        });
        tv_confirm_editname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    String number = et_name_editname.getText().toString().trim();
                    // Entry 5 holds the custom option's per-count rate.
                    String ratio = mZhongListBean.getData().getGoodslist().get(5).getRatio();
                    try {
                        if (!TextUtils.isEmpty(number)) {
                            // price = count × ratio; for example, "4" with ratio "2.5" gives 10.0.
                            float price = Integer.parseInt(number) * Float.parseFloat(ratio);
                            if (price > 0) {
                                tv_sixth_reward_dialog.setText(Integer.parseInt(number) + "个钟");
                                int intPrice = (int) price;
                                // Whole-number prices print without decimals: 10.0 shows as 10,
                                // while 3 × 0.5 = 1.5 shows as 1.5.
                                if (intPrice - price == 0) {
                                    tv_fzb_reward_dialog.setText(intPrice + "个分钟币");
                                } else {
                                    tv_fzb_reward_dialog.setText(price + "个分钟币");
                                }
                                // Only a positive price stores the count; a zero or negative
                                // result falls to the reset branch.
                                mCustomRewardCount = Integer.parseInt(number);
                            } else {
                                tv_fzb_reward_dialog.setText("0个分钟币");
                                tv_sixth_reward_dialog.setText("自定义");
                                mCustomRewardCount = 0;
                            }
                        } else {
                            tv_fzb_reward_dialog.setText("0个分钟币");
                            tv_sixth_reward_dialog.setText("自定义");
                            mCustomRewardCount = 0;
                        }
                    } catch (Exception e) {
                        tv_fzb_reward_dialog.setText("0个分钟币");
                        tv_sixth_reward_dialog.setText("自定义");
                        mCustomRewardCount = 0;
                    }
                    // Closes the input dialog on every path once a result or reset has been
                    // written.
                    mInputDialog.dismiss();
                }
            }
        });
        mInputDialog = builder.create();
        mInputDialog.setView(view, 0, 0, 0, 0);
        mInputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back and outside taps cannot close it; only the cancel and confirm
        // buttons do.
        mInputDialog.setCancelable(false);
        mInputDialog.show();
    }

    /**
     * Sends one reward request for the given goods entry. mIsRewarding turns repeated taps into
     * no-ops until a callback clears it.
     */
    private void jiazhong(GoodsListBean goodsListBean) {
        if (!mIsRewarding) {
            mIsRewarding = true;
            // The custom entry needs a confirmed count. Returning early also clears mIsRewarding,
            // so a later tap can try again.
            if (mSelectPosition == 5) {
                if (mCustomRewardCount <= 0) {
                    CommonTools.showToast(mContext, "请选择加钟数量");
                    mIsRewarding = false;
                    return;
                } else {
                    // Writes price = ratio × count and number = count into the entry held in
                    // mZhongListBean; ratio 2.5 and count 4 give "10.0" and "4". Later reads of
                    // that entry see these values.
                    goodsListBean.setPrice(String.valueOf(Float.parseFloat(goodsListBean.getRatio()) * mCustomRewardCount));
                    goodsListBean.setNumber(String.valueOf(mCustomRewardCount));
                }
            }

            // Fixed entries send their own number and price as loaded from the server.
            HttpApi.jiazhong(mOtherId, goodsListBean.getGoodsid(), goodsListBean.getNumber(), goodsListBean.getPrice(), mVideoId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsRewarding = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    mIsRewarding = false;
                    // Toasts the server message only if the sheet is still visible when the
                    // response arrives.
                    if (mDialog != null && mDialog.isShowing() && !TextUtils.isEmpty(response)) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean != null) {
                            CommonTools.showToast(mContext, baseBean.getMessage());
                        }
                    }
                }
            });

        }
    }
}
