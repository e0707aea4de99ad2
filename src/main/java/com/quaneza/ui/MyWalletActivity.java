/*
 * Shows the signed-in user's account figures and lets the user recharge, open earning, expense and
 * withdrawal records, or start a withdrawal. onCreate binds the view fields and click handler
 * through ButterKnife and registers with EventBus, and initView sets up the title and record rows
 * and then requests the figures. loadData fills three text views from the account response and is
 * run again on every onRestart. A withdraw tap first asks the server for withdrawal permission,
 * guarded by a flag so only one request runs at a time. The server reply then opens either an
 * account-binding screen or the withdraw screen, passing the withdrawable amount currently shown
 * on screen.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaneza.R;
import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.EncashPermissionBean;
import com.quaneza.beans.MyAccountBean;
import com.quaneza.eventtype.UpdateFzbEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.view.GerenLinearLayout;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 我的账户
 */

public class MyWalletActivity extends BaseActivity {

    /**
     * Set by MyWalletActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
     * null by its unbind.
     */
    @BindView(R.id.tv_fz_balance)
    TextView tvFzBalance;
    @BindView(R.id.tv_withdraw_count)
    TextView tvWithdrawCount;
    @BindView(R.id.tv_withdraw_all_count)
    TextView tvWithdrawAllCount;
    /**
     * Three record rows; each one opens a list screen from its right-hand button, wired in
     * initInfo.
     */
    @BindView(R.id.gl_earnings)
    GerenLinearLayout glEarnings;
    @BindView(R.id.gl_expense)
    GerenLinearLayout glExpense;
    @BindView(R.id.gl_withdraw)
    GerenLinearLayout glWithdraw;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    public int bindLayout() {
        return R.layout.activity_wallet;
    }

    /**
     * Order matters: the title and rows are set up before loadData, whose callback writes into the
     * bound text views.
     */
    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        initInfo();
        loadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Back arrow on the title bar behaves like the system back key.
     */
    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setAppTitle("我的账户");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MyWalletActivity.this.onBackPressed();
            }
        });
    }

    /**
     * The "from" extra picks the list the target screen shows: 0 for earnings and 1 for expenses
     * on EarningsAndExpenseActivity. Withdrawals also send 0, but to RechargeAndWithdrawActivity,
     * so a value's meaning depends on the screen that receives it.
     */
    private void initInfo() {
        glEarnings.setLeftTitle("收益明细");
        glEarnings.setRightTitle(" ");
        glEarnings.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, EarningsAndExpenseActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });

        glExpense.setLeftTitle("消费记录");
        glExpense.setRightTitle(" ");
        glExpense.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, EarningsAndExpenseActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });

        glWithdraw.setLeftTitle("提现记录");
        glWithdraw.setRightTitle(" ");
        glWithdraw.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, RechargeAndWithdrawActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the stored login token and parses the reply into MyAccountBean. Status 1 with data
     * fills balance, withdrawable and total-gain texts. Status 1 without data changes nothing.
     * Status 2 signs the user out locally. Any other status shows the server's message.
     */
    private void loadData() {
        HttpApi.getMyAccount(UserInfoUtils.getToken(FZApplication.getContext()), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that parses to null gets the same network-error toast as a failed
                // request.
                final MyAccountBean bean = JSONObject.parseObject(response, MyAccountBean.class);
                if (bean == null) {
                    showToast("网络异常");
                    return;
                }
                if (bean.getStatus() == 1) {
                    if (bean.getData() == null) {
                        return;
                    }
                    // The three values are shown exactly as the server sends them, with no
                    // formatting.
                    tvFzBalance.setText(bean.getData().getFzbsum());
                    tvWithdrawCount.setText(bean.getData().getActualmoney());
                    tvWithdrawAllCount.setText(bean.getData().getAllgain());
                } else if (bean.getStatus() == 2) {// 另处登录
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //清空本地缓存的登录信息
                            CommonTools.clearLoginInfo(MyWalletActivity.this);
                            // 弹出对话框提示
                            CommonTools.showOffSiteLoginDialog(MyWalletActivity.this, true);
                        }
                    });
                } else {
                    // Any status other than 1 or 2 shows the server message, and only while the
                    // activity is still running.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (MyWalletActivity.this != null && !MyWalletActivity.this.isFinishing()) {
                                CommonTools.showToast(MyWalletActivity.this, bean.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * ButterKnife.bind must follow super.onCreate so the layout exists. The EventBus registration
     * here is paired with unregister in onDestroy and lets onEventMainThread receive balance
     * updates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Wired by the binding class through a debouncing listener on both buttons.
     */
    @Override
    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_withdraw:
                // Withdraw never opens a screen directly; the server reply decides which screen is
                // shown.
                checkEncashPermission();
                break;
        }
    }

    /**
     * True while a permission request is in flight. Taps on withdraw during that time are ignored,
     * and both callbacks reset it.
     */
    private boolean mIsCheckingEncashPermission = false;

    /**
     * Does nothing if a check is already pending. Otherwise it sends the request and routes on the
     * reply: an empty reply shows a network-error toast, and a status other than 1 shows the
     * server message. Status 1 with data opens a screen chosen by boundflag.
     */
    private void checkEncashPermission() {
        if (!mIsCheckingEncashPermission) {
            mIsCheckingEncashPermission = true;
            HttpApi.checkEncashPermission(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsCheckingEncashPermission = false;
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("devtag", "MyWalletActivity checkEncashPermission onResponse : " + response);
                    // The flag is cleared before parsing, so a later early return or parse failure
                    // cannot leave withdraw blocked.
                    mIsCheckingEncashPermission = false;
                    //解析数据,是否提现
                    if (!TextUtils.isEmpty(response)) {
                        EncashPermissionBean encashPermissionBean = JSON.parseObject(response, EncashPermissionBean.class);
                        if (encashPermissionBean != null) {
                            if (1 == encashPermissionBean.getStatus()) {
                                EncashPermissionBean.Data data = encashPermissionBean.getData();
                                if (data != null) {
                                    // Only "0" and "1" lead anywhere; any other boundflag, or
                                    // missing data, ends silently with no screen and no toast.
                                    String boundflag = data.getBoundflag();// 0:未绑定，1：已绑定
                                    String operatorid = data.getOperatorid();
                                    String operatorname = data.getOperatorname();
                                    String withdrawMin = data.getWithdrawMin();
                                    String alipayaccount = data.getAlipayaccount();
                                    if ("0".equals(boundflag)) {//未绑定，去绑定 提现到支付宝
                                        if (MyWalletActivity.this != null && !MyWalletActivity.this.isFinishing()) {
                                            Intent intent = new Intent(MyWalletActivity.this, BindAliPayActivity.class);
                                            // The amount is the trimmed text of the withdrawable
                                            // view, e.g. " 12.50 " is sent as "12.50". If loadData
                                            // has not finished yet, this is whatever text the view
                                            // held before.
                                            intent.putExtra("money", tvWithdrawCount.getText().toString().trim());
                                            intent.putExtra("operatorid", operatorid);
                                            intent.putExtra("operatorname", operatorname);
                                            intent.putExtra("WithdrawMin", withdrawMin);
                                            startActivity(intent);
                                        }


                                    } else if ("1".equals(boundflag)) { //已绑定，可以提现
                                        if (MyWalletActivity.this != null && !MyWalletActivity.this.isFinishing()) {
                                            Intent intent = new Intent(MyWalletActivity.this, EncashActivity.class);
                                            intent.putExtra("money", tvWithdrawCount.getText().toString().trim());
                                            intent.putExtra("operatorid", operatorid);
                                            intent.putExtra("operatorname", operatorname);
                                            intent.putExtra("WithdrawMin", withdrawMin);
                                            // Only the already-bound path passes the stored
                                            // account on to the next screen.
                                            intent.putExtra("alipayaccount", alipayaccount);
                                            startActivity(intent);
                                        }

                                    }
                                }
                            } else {
                                // showToast skips empty text, so a status without a message shows
                                // nothing.
                                showToast(encashPermissionBean.getMessage());
                            }
                        }

                    } else {
                        showToast("网络异常");
                    }
                }
            });
        }
    }

    /**
     * Callable from any thread because it posts to the UI thread. It shows nothing if the activity
     * is finishing or the message is null or empty.
     */
    private void showToast(final String msg) {
        if (MyWalletActivity.this != null && !MyWalletActivity.this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(msg)) {
                        CommonTools.showToast(MyWalletActivity.this, msg);
                    }
                }
            });
        }
    }

    /**
     * EventBus delivers this on the main thread by its method name. The balance text is replaced
     * from the event without a new request, and the null check skips the update when views are not
     * bound.
     */
    public void onEventMainThread(UpdateFzbEvent event) {
        if (tvFzBalance != null) {
            tvFzBalance.setText(event.getFzbsum());
        }
    }

    /**
     * Runs when the user comes back from another screen, such as recharge or withdraw, so the
     * figures are fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
