/*
 * Screen for starting a new theme. It shows the activityname extra as the title, takes a
 * description, and when the title bar's right button is pressed it posts the uid, name,
 * description and activitytype to HttpApi.addActivity. mIsInProcess blocks a second post while a
 * request is open, and both callbacks clear it. On status 1 with data, it sends an AddThemeEvent
 * carrying the new id and name on EventBus and closes; for any other status it shows the server's
 * message.
 */
package com.quaneza.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.AddActivityBean;
import com.quaneza.eventtype.AddThemeEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class ReleaseSubjectActivity extends BaseActivity {


    @BindView(R.id.et_title_release_subject)
    TextView et_title_release_subject;

    @BindView(R.id.et_description_release_subject)
    EditText et_description_release_subject;
    /**
     * True from the start of post2Server until either callback runs; while it is true, the right
     * button does nothing.
     */
    private boolean mIsInProcess;
    private String mActivityName;
    private String mActivityType;

    @Override
    public int bindLayout() {
        return R.layout.activity_release_subject;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this,R.color.white);
        return true;
    }

    @Override
    public void initView(View rootView) {
        mActivityName = getIntent().getStringExtra("activityname");
        mActivityType = getIntent().getStringExtra("activitytype");
        // post2Server sends mActivityName, not the view's text, so the request carries what was
        // shown when the screen opened.
        et_title_release_subject.setText(mActivityName);
        setAppTitle(rootView);

    }

    public void setAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true,true,false,true,true,"#ffffff");
        mNewAppTitle.setAppTitle("发起主题");
        mNewAppTitle.setRightTitle("确定");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });

        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                if(!mIsInProcess){
                    post2Server();
                }
            }
        });


    }

    private void post2Server() {
        // The description is trimmed, and an empty one is still sent.
        final String desc = et_description_release_subject.getText().toString().trim();

        mIsInProcess = true;
        HttpApi.addActivity(UserInfoUtils.getUid(this),mActivityName , desc, mActivityType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsInProcess = false;
                CommonTools.showToast(ReleaseSubjectActivity.this,"网络错误，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                mIsInProcess = false;
                // An empty response, a null bean or status 1 without data leaves the screen open
                // with no message.
                if(!TextUtils.isEmpty(response)){
                    AddActivityBean addActivityBean = JSON.parseObject(response, AddActivityBean.class);
                    if(addActivityBean!=null){

                        if(addActivityBean.getStatus()==1){
                            AddActivityBean.DataBean data = addActivityBean.getData();
                            if(data!=null){
                                // activityid is turned into a String by concatenation, so it
                                // reaches subscribers as text.
                                EventBus.getDefault().post(new AddThemeEvent(data.getActivityid()+"",data.getActivityname()));
                                finish();
                            }
                        }else{
                            CommonTools.showToast(ReleaseSubjectActivity.this,addActivityBean.getMessage()+"");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }
}
