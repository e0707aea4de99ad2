/*
 * Lets the user pick a reason for cancelling an order and submits it. ResonAdapter shows the fixed
 * reason list and reports each pick through the reson callback, which stores it in whyreturn.
 * Tapping the title's right button asks for confirmation, and then postData sends the order id,
 * settype and whyreturn to the server. The activity shows the server message and closes after any
 * response, whether it succeeded or not.
 */
package com.quaneza.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.ResonAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.StatusBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.widget.MyAppTitle;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @function:选择取消订单的原因
 */
public class ChooseResonActivity extends BaseActivity implements ResonAdapter.GetReson {
    @BindView(R.id.reson_title)
    MyAppTitle resonTitle;
    @BindView(R.id.reson_name)
    TextView resonName;
    @BindView(R.id.reson_list)
    ListView resonList;
    private StatusBean bean;
    private final int orderCancel = 0, refundMoney = 1;
    /**
     * Reasons offered in the list. The first entry equals the default value of whyreturn, so
     * submitting without a pick sends that reason.
     */
    private final String[] CANCELORDERS = new String[]{"我不想买了"
            , "信息填写错误，重新拍"
            , "卖家缺货", "同城见面交易", "其他"};
    private List<String> datas;
    /**
     * Filled from the launching intent in initView before any request can be sent.
     */
    private String orderid = "";
    /**
     * Sent unchanged with every cancel request; nothing in this class modifies it.
     */
    private String settype = "1";
    private String whyreturn = "我不想买了";

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_reson;
    }

    public void setMyAppTitle(String title, String rightTitle) {
        //设置title显示 true:显示      false:不显示
        resonTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        //设置title的文字
        resonTitle.setAppTitle(title);
        resonTitle.setRightTitle(rightTitle);
        //左侧按钮的点击
        resonTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        resonTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

                // The request is sent only from the dialog's positive button. The negative button
                // has no listener and just closes the dialog.
                new AlertDialog.Builder(ChooseResonActivity.this)
                        .setMessage("确定要取消订单吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                postData();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Posts the cancel request with the current orderid, settype and whyreturn. The parsed reply
     * is stored in bean and only its message is used.
     */
    public void postData() {
        HttpApi.postCancelOrderReson(orderid,
                settype,
                whyreturn,
                this,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        bean = JSON.parseObject(response, StatusBean.class);
                        Logger.json(response);
                        // Both status branches show the message and finish, so the user leaves
                        // this screen after any parsed response.
                        if (bean.getStatus().equals("1")) {
                            Toast.makeText(ChooseResonActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ChooseResonActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Copies CANCELORDERS into a new list each call; it must run before the adapter is created in
     * initView.
     */
    public void getData() {
        datas = new ArrayList<String>();
        for (int i = 0; i < CANCELORDERS.length; i++) {
            datas.add(CANCELORDERS[i]);
        }
    }

    @Override
    public void initView(View view) {
        setMyAppTitle("取消订单", "完成");
        // The launching intent must carry a String extra under "order_id"; the cast would fail for
        // any other type.
        orderid = (String) getIntent().getExtras().get("order_id");
        getData();
        // This activity is passed as the adapter's GetReson listener, which is how picks reach
        // reson.
        resonList.setAdapter(new ResonAdapter(ChooseResonActivity.this, datas, this));
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    public void reson(String reson) {
        this.whyreturn = reson;
    }

}
