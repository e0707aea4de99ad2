/*
 * Lets the user write a topic, shows a live character count, and submits the text as a new topic.
 * On success it closes itself and posts FragmentTopicRefreshEvent so listeners can reload topics.
 * Failures only show a toast and keep the text for another try.
 */
package com.quaneza.ui.release;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.NewSoloBean;
import com.quaneza.eventtype.FragmentTopicRefreshEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class ReleaseTopicActivity extends BaseActivity {
    /**
     * 话题内容
     */
    private EditText feedback_edittext;
    /**
     *
     * 输入字符串的长度
     */
    private TextView edittext_length;
    private AutoRelativeLayout release_btn_layout;
    private String content;
    @Override
    public int bindLayout() {
        return R.layout.activity_release_topic;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this,R.color.white);
        return true;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        feedback_edittext= (EditText) view.findViewById(R.id.feedback_edittext);
        edittext_length= (TextView) view.findViewById(R.id.edit_length);
        feedback_edittext.addTextChangedListener(watcher);
        release_btn_layout= (AutoRelativeLayout) view.findViewById(R.id.release_btn_layout);
        release_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobUtils.onEvent(ReleaseTopicActivity.this, "b_custom_service_submit");
                  content=feedback_edittext.getText().toString();
                // Rejects empty or whitespace-only text before any request is made; the text
                // actually sent is untrimmed.
                if (content != null && !TextUtils.isEmpty(content.trim())) {
                  // The wait dialog is hidden in both callbacks, so it closes whether the request
                  // fails or gets an answer.
                  showFocusWaitDialog("发布话题中...");
                    // Sends the uid, the raw text and a fixed third argument of "0".
                    HttpApi.addGambit(UserInfoUtils.getUid(ReleaseTopicActivity.this), content,"0", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            hideWaitDialog();
                            Toast.makeText(ReleaseTopicActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            hideWaitDialog();
                            NewSoloBean bean;
                            // Any parse exception becomes a null bean, which gets the same
                            // network-error toast as a failed request.
                            try {
                                bean = JSON.parseObject(s, NewSoloBean.class);
                            } catch (Exception e) {
                                bean = null;
                            }
                            if (bean == null) {
                                Toast.makeText(ReleaseTopicActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Status 1 means success; any other status shows the server's message
                            // and leaves the screen open for editing.
                            if (bean.getStatus() == 1) {
                                Toast.makeText(ReleaseTopicActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                // The screen is finished before the refresh event is posted, and
                                // the event carries no data.
                                finish();
                                EventBus.getDefault().post(new FragmentTopicRefreshEvent());
                            } else {
                                Toast.makeText(ReleaseTopicActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(ReleaseTopicActivity.this, "话题内容不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Only onTextChanged acts, rewriting the counter on each edit.
     */
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing 15 characters shows "15/200". The 200 is fixed text, and the
                // watcher does not cut off longer input.
                edittext_length.setText(s.toString().length() + "/" + 200);
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    @Override
    public void widgetClick(View v) {

    }
    /**
     * 设置标题
     */
    public void setMyAppTitle(View view){
        MyAppTitle mNewAppTitle= (MyAppTitle) view. findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setAppTitle("发布话题");

        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Logs a close event before leaving, alongside the submit event logged on the
                // release button.
                MobUtils.onEvent(ReleaseTopicActivity.this, "b_custom_service_close");
                onBackPressed();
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
        // Paired with the onPause call, which uses the same page name.
        MobUtils.onResumeActivityOnly(this, "发布话题");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "发布话题");
    }

}
