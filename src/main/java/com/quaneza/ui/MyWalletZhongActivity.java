/*
 * Shows a wallet screen with two balances loaded by a POST request, plus a recharge button and
 * entries that open income and transaction lists. A shared prompt panel shows either the
 * server-supplied tip for managing income or a fixed note on the diamond detail. The panel hides
 * itself three seconds later through a Handler message. A String EventBus event with a fixed text
 * reloads the balances, and onDestroy clears pending Handler messages and unregisters from
 * EventBus.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.MyWalletBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 我的钱包
 */
public class MyWalletZhongActivity extends BaseActivity {
    private MyAppTitle title_my_wallet_zhong;

    private TextView tv_fzb_my_wallet_zhong,//峰众币
            tv_zaz_my_wallet_zhong;//赚奥赞

    /**
     * Text view inside the prompt panel; widgetClick sets its text before the panel is shown.
     */
    private TextView tv_prompt_wallet_zhong;//充值钻石的提示信息
    /**
     * Panel that holds the prompt. It is shown by widgetClick and hidden by the HIDE_MANAGE_PROMPT
     * message.
     */
    private View rl_manage_profit_wallet_zhong;//管理收益的提示信息(包括充值钻石的提示信息)
    private View tv_recharge_my_wallet_zhong;//充值
    private View tv_manage_profit_wallet_zhong;//管理收益
    @Override
    public int bindLayout() {
        return R.layout.activity_my_wallet_zhong;
    }

    /**
     * Sets a white status bar through CommonTools and then reports true.
     */
    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, android.R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        // Paired with unregister in onDestroy; this registration lets onEventMainThread receive
        // refresh requests.
        EventBus.getDefault().register(this);
        //顶部标题
        title_my_wallet_zhong = (MyAppTitle) this.findViewById(R.id.title_my_wallet_zhong);
        setMyAppTitle();
        //充值钻石的提示信息(包括管理收益的提示信息)
        rl_manage_profit_wallet_zhong = this.findViewById(R.id.rl_manage_profit_wallet_zhong);
        //充值
        tv_recharge_my_wallet_zhong = this.findViewById(R.id.tv_recharge_my_wallet_zhong);
        // The ids given this activity as listener here are the same ids that widgetClick switches
        // on.
        tv_recharge_my_wallet_zhong.setOnClickListener(this);
        //管理收益
        tv_manage_profit_wallet_zhong = this.findViewById(R.id.tv_manage_profit_wallet_zhong);
        tv_manage_profit_wallet_zhong.setOnClickListener(this);
        //赚奥帖
        tv_zaz_my_wallet_zhong = (TextView) this.findViewById(R.id.tv_zaz_my_wallet_zhong);
        //峰众币
        tv_fzb_my_wallet_zhong = (TextView) this.findViewById(R.id.tv_fzb_my_wallet_zhong);
        //充值钻石的提示信息(包括管理收益的提示信息)
        tv_prompt_wallet_zhong = (TextView) this.findViewById(R.id.tv_prompt_wallet_zhong);
        //钻石明细
        this.findViewById(R.id.iv_diamond_detail_wallet_zhong).setOnClickListener(this);
        //交易记录
        this.findViewById(R.id.rl_history_wallet_zhong).setOnClickListener(this);
        //收益明细
        this.findViewById(R.id.rl_profit_detail_wallet_zhong).setOnClickListener(this);

        // Runs last, after every view that the response callback writes into has been found.
        loadData();
    }

    /**
     * Posts to the wallet address with no parameters. On status 1 with data it shows both balances
     * and keeps the tip for later. Any other status shows the server message. A failed request
     * shows a retry toast, while an empty or unparseable reply is ignored silently.
     */
    private void loadData() {
        OkHttpUtils //
                .post()//
                .url(AddressApi.myWallet())//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("devtag", "MyWalletZhongActivity error : " + e);
                        if (!MyWalletZhongActivity.this.isFinishing()) {
                            CommonTools.showToast(MyWalletZhongActivity.this, "加载失败，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("devtag", "MyWalletZhongActivity response : " + response);
                        if (MyWalletZhongActivity.this != null && !MyWalletZhongActivity.this.isFinishing()) {
                            //解析数据
                            if (!TextUtils.isEmpty(response)) {
                                MyWalletBean myWalletBean = JSON.parseObject(response, MyWalletBean.class);
                                if (myWalletBean != null) {
                                    if (myWalletBean.getStatus() == 1) {
                                        MyWalletBean.Data data = myWalletBean.getData();
                                        if (data != null) {
                                            tv_fzb_my_wallet_zhong.setText(data.getFzbsum());
                                            tv_zaz_my_wallet_zhong.setText(data.getZazsum());
                                            // The saved tip is shown only later, when the
                                            // manage-income button is tapped.
                                            mManageProfitPromt = data.getTip();
                                        }

                                    } else {
                                        CommonTools.showToast(MyWalletZhongActivity.this, myWalletBean.getMessage());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void setMyAppTitle() {
        title_my_wallet_zhong.initViewsVisible(true, true, false, false, true, "#ffffff");
        title_my_wallet_zhong.setBackArrowImage(false);
        title_my_wallet_zhong.setAppTitle("我的钱包");
        title_my_wallet_zhong.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MyWalletZhongActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Message code for the Handler; each show of the panel posts it with a 3000 ms delay.
     */
    private final int HIDE_MANAGE_PROMPT = 100;

    /**
     * Replaced by the tip from each successful load; before that, the prompt shows this initial
     * value.
     */
    private String mManageProfitPromt = "";

    /**
     * Created when the activity is built, so it handles messages on the main thread, where views
     * can be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_MANAGE_PROMPT:
                    rl_manage_profit_wallet_zhong.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * The income list sends "from" 2 and the transaction list sends 3 to the same
     * EarningsAndExpenseActivity used by MyWalletActivity with 0 and 1.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_my_wallet_zhong://充值
                Intent intent = new Intent(MyWalletZhongActivity.this, RechargeZhongActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_profit_detail_wallet_zhong://收益明细
                Intent profitListIntent = new Intent(MyWalletZhongActivity.this, EarningsAndExpenseActivity.class);
                profitListIntent.putExtra("from", 2);
                startActivity(profitListIntent);
                break;
            case R.id.rl_history_wallet_zhong://交易记录(支出明细)
                Intent expendsListIntent = new Intent(MyWalletZhongActivity.this, EarningsAndExpenseActivity.class);
                expendsListIntent.putExtra("from", 3);
                startActivity(expendsListIntent);
                break;
            case R.id.tv_manage_profit_wallet_zhong://管理收益
                //如果提示信息显示了，就不做其他的任何操作
                if (rl_manage_profit_wallet_zhong.getVisibility() != View.VISIBLE) {
                    tv_prompt_wallet_zhong.setText(mManageProfitPromt);
                    rl_manage_profit_wallet_zhong.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(HIDE_MANAGE_PROMPT, 3000);
                }

                break;
            case R.id.iv_diamond_detail_wallet_zhong://钻石明细
                //如果提示信息显示了，就不做其他的任何操作
                if (rl_manage_profit_wallet_zhong.getVisibility() != View.VISIBLE) {
                    // Fixed text here, while the manage-income button uses the tip from the
                    // server.
                    tv_prompt_wallet_zhong.setText("用户充值后加钟的加钟数会换成时光钻");
                    rl_manage_profit_wallet_zhong.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(HIDE_MANAGE_PROMPT, 3000);
                }
                break;
        }
    }

    /**
     * 刷新数据
     *
     * @param msg
     */
    public void onEventMainThread(String msg) {
        // Every String posted on the default EventBus arrives here, but only this exact text
        // triggers a reload.
        if ("MyWalletZhongActivityRefreshData".equals(msg)) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending hide message, so it cannot touch the panel after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
