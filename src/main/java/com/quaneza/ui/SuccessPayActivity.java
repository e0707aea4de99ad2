/*
 * Shows the result of a finished payment. initView reads the "result" and "paytype" extras, and
 * loadData sends them to the server. On status "1", setData copies seven order fields into
 * content, and getData pairs each one with Constant.TITLE by index to feed the list adapter. The
 * loaded beans also gate the order-detail button, while the return button finishes every activity
 * registered in Constant.activityList.
 */
package com.quaneza.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.UserInfoListAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.PayInfoBeans;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.Constant;
import com.quaneza.widget.MyAppTitle;
import com.quaneza.widget.ScrollViewWithListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SuccessPayActivity extends BaseActivity {

    @BindView(R.id.success_pay_title)
    MyAppTitle successPayTitle;
    @BindView(R.id.order_detail)
    Button orderDetail;
    @BindView(R.id.re_main)
    Button reMain;
    @BindView(R.id.share_rule)
    ImageView shareRule;
    @BindView(R.id.userinfo_list)
    ScrollViewWithListView userinfoList;

    /**
     * Set by loadData's response and read by setData and the order-detail button; null until the
     * server answers.
     */
    PayInfoBeans beans;

    /**
     * Seven values in the order of Constant.TITLE; setData replaces the whole array once the
     * server answers.
     */
    private String content[] = {
            "示例市示例区示例路X号楼X单元X室",   //默认收货地址
            "张三",
            "13800000000",
            "24890124",
            "2016-12-07 11：10",
            "2016-12-07 11：16",
            "微信支付"
    };
    private List<HashMap<String, String>> datas = null;
    private String resultInfo = "";
    private String payType = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_success_pay;
    }

    public void setMyAppTitle() {
        successPayTitle.initViewsVisible(false, true, false, false, false, "#ffffff");
        successPayTitle.setAppTitle("支付成功");
        // The right button closes only this screen, unlike re_main, which also finishes the
        // registered activities.
        successPayTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView(View view) {
        setMyAppTitle();

        if (getIntent() != null) {
            // The intent must carry extras; both values go to the server as they are.
            resultInfo = (String) getIntent().getExtras().get("result");
            payType = (String) getIntent().getExtras().get("paytype");

        }

        loadData();

    }

    public void loadData() {
        HttpApi.getPayResult(resultInfo, payType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SuccessPayActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                beans = JSON.parseObject(response, PayInfoBeans.class);
                Logger.json(response);
                // Only status "1" builds the list; any other status shows the server message. A
                // failed request shows a short error message.
                if (beans.getStatus().equals("1")) {
                    setData();
                    getData();
                    userinfoList.setAdapter(new UserInfoListAdapter(SuccessPayActivity.this, datas));
                } else {
                    Toast.makeText(SuccessPayActivity.this, beans.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public void setData() {
        // Index order must match Constant.TITLE, because getData pairs the two arrays position by
        // position.
        content = new String[7];
        content[0] = beans.getData().getAlladdress();
        content[1] = beans.getData().getAddressman();
        content[2] = beans.getData().getPhone();
        content[3] = beans.getData().getOrder_sn();
        content[4] = beans.getData().getAdd_time();
        content[5] = beans.getData().getSuccesstime();
        content[6] = beans.getData().getPaytypestr();
    }

    public void getData() {
        datas = new ArrayList<>();

        // The loop runs over TITLE's length, so TITLE must not be longer than content's seven
        // entries; e.g. an eighth title would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Constant.TITLE.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", Constant.TITLE[i]);
            map.put("content", content[i]);
            datas.add(map);

        }
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    @OnClick({R.id.order_detail, R.id.re_main, R.id.share_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail:
                // Opens the order only after a successful load, so a tap before the response or
                // after a failed one does nothing.
                if (beans != null && "1".equals(beans.getStatus())) {
                    startActivity(new Intent(this, OrderStatusActivity.class).putExtra("order_id", beans.getData().getOrder_id()));
                }
                break;
            case R.id.re_main:
                // Finishes every registered activity, then clears the shared list so no finished
                // activity stays referenced, and finally closes this one.
                for (Activity activity : Constant.activityList) {
                    activity.finish();
                }
                Constant.activityList.clear();
                finish();
                break;
            case R.id.share_rule:
                // Opens the rebate rules page, passing its address as the "url" extra.
                startActivity(new Intent(this, RebateActivity.class).putExtra("url", "https://shoptest.example/Shop/Mincircle/Rebate"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
