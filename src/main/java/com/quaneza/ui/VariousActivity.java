/*
 * Creates a named collection from a single text field. The title bar's right button reads the name
 * and, if it is not blank, sends it with the current user id and an optional video id to
 * HttpApi.addVarious behind a wait dialog. A status of 1 shows the server message and finishes the
 * screen; any other status shows the message and leaves the form open.
 */
package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.NewSoloBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VariousActivity extends  BaseActivity {
    private EditText feedback_address;
    private String contactway;
    /**
     * Stays "" when the intent has no videoid extra or an empty one, so the request then sends an
     * empty video id.
     */
    private String videoid = "";
    @Override
    public int bindLayout() {
        return R.layout.activity_various;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        if(getIntent().getStringExtra("videoid") != null && !"".equals(getIntent().getStringExtra("videoid"))) {
            videoid = getIntent().getStringExtra("videoid");
        }
        // Read at submit time by the right-button listener, so it must be bound here before any
        // click.
        feedback_address = (EditText) view.findViewById(R.id.feedback_address);

    }

    @Override
    public void widgetClick(View v) {

    }


    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setAppTitle("新建合辑");
        mNewAppTitle.setRightTitle("确定");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
               MobUtils.onEvent(VariousActivity.this, "b_custom_service_close");
                onBackPressed();
            }
        });

        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                MobUtils.onEvent(VariousActivity.this, "b_custom_service_submit");
                contactway = feedback_address.getText().toString();
                // getText().toString() never yields null, so the check that matters is the trim. A
                // name of only spaces is rejected, but a valid name is sent untrimmed.
                if(contactway != null && !TextUtils.isEmpty(contactway.trim())) {
                    showFocusWaitDialog("创建合辑中...");
                    HttpApi.addVarious(UserInfoUtils.getUid(VariousActivity.this), contactway, videoid, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The wait dialog is hidden on both the error and the response path
                            // before any toast.
                            hideWaitDialog();
                            Toast.makeText(VariousActivity.this, "网络出错", 1).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideWaitDialog();
                            NewSoloBean bean = JSON.parseObject(response, NewSoloBean.class);
                            // Only status 1 counts as success and closes the screen; any other
                            // status keeps the form open for a retry.
                            if (bean.getStatus() == 1) {
                                Toast.makeText(VariousActivity.this, bean.getMessage(), 0).show();
                                finish();
                            } else {
                                Toast.makeText(VariousActivity.this, bean.getMessage(), 0).show();
                            }
                        }
                    });
                }else {
                    Toast.makeText(VariousActivity.this, "合辑名字不能为空", 1).show();
                }
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking receives the screen's title text as the page name and is paired with the
        // matching call in onPause.
        MobUtils.onResumeActivityOnly(this, "新建合辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "新建合辑");
    }
}
