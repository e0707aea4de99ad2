/*
 * Binds a phone number to the current user through an SMS code. The code button validates the
 * number and requests a code; the server may answer with status 2, in which case a dialog shows an
 * image and resubmits the request with what the user typed, repeating until another status comes
 * back. The bind button sends uid, phone and code; success caches the phone and opens
 * QualificationActivity. Clicks reach widgetClick through the @OnClick ids, and resume and pause
 * report the page to MobUtils.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.BindingPhoneBean;
import com.quaneza.beans.MobileCodeBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CountDownButtonHelper;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.MyAlertDialog;
import com.quaneza.utils.PhoneUtil;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindingPhoneActivity extends BaseActivity {


    @BindView(R.id.shouji_edittext)
    EditText shoujiEdittext;
    @BindView(R.id.getyanzhan_btn)
    TextView getyanzhanBtn;
    @BindView(R.id.mima_edittext)
    EditText mimaEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 设置title
     */

    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mNewAppTitle.setAppTitle("绑定手机号");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MobUtils.onEvent(BindingPhoneActivity.this, "b_bind_phone_close");
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }


    /**
     * Both ids are hooked to this method by the binding class through debouncing listeners.
     */
    @Override
    @OnClick({R.id.getyanzhan_btn, R.id.login_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.getyanzhan_btn:
                // The empty check comes first so a blank field gets its own message rather than
                // the invalid-number one; a valid number starts the request with an empty image
                // code, since no captcha answer exists yet.
                if (shoujiEdittext.getText().toString().equals("")) {
                    Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtil.isMobileNO(shoujiEdittext.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendMobileCode(shoujiEdittext.getText().toString(), "");

                }
                break;
            case R.id.login_btn:
                MobUtils.onEvent(this, "b_bind_phone_bind");
                String phone = shoujiEdittext.getText().toString();
                String code = mimaEdittext.getText().toString();
                // The bind request goes out only when the code is non-empty and the number passes
                // PhoneUtil.isMobileNO; otherwise the click only logs the analytics event and
                // shows nothing. The single & evaluates isMobileNO even when flag is already
                // false, which leaves the outcome unchanged.
                boolean flag = true;
                if (code.equals("")) {
                    flag = false;
                }
                if (flag & PhoneUtil.isMobileNO(phone)) {
                    bindingPhone(phone, code);
                }
                break;
        }
    }

    //绑定手机号
    private void bindingPhone(final String phone, String code) {
        // The wait dialog is shown and, in the callbacks, hidden only while the activity is not
        // finishing, so late callbacks skip dialog work after the user leaves.
        if (!isFinishing()) {
            showFocusWaitDialog("绑定手机号中...");
        }
        HttpApi.insertPhone(UserInfoUtils.getUid(this), phone, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    hideWaitDialog();
                    Toast.makeText(BindingPhoneActivity.this, "绑定手机号失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isFinishing()) {
                    hideWaitDialog();
                }
                // A null parse result counts as failure; this failure toast is shown whether or
                // not the activity is finishing.
                BindingPhoneBean bean = JSON.parseObject(response, BindingPhoneBean.class);
                if (bean == null) {
                    Toast.makeText(BindingPhoneActivity.this, "绑定手机号失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == bean.getStatus()) {
                    // The bound number is stored in the ACache under "phone" before
                    // QualificationActivity is started; this activity stays open behind it.
                    ACache mCache = ACache.get(BindingPhoneActivity.this);
                    mCache.put("phone", phone);
                    Toast.makeText(BindingPhoneActivity.this, "绑定手机号成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(BindingPhoneActivity.this, QualificationActivity.class));
                } else {
                    Toast.makeText(BindingPhoneActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    //获取验证码
    private void sendMobileCode(final String phone, String imgcode) {

        // The "1" argument is the same on every attempt; only imgcode varies, empty on the first
        // try and the typed image answer on retries.
        HttpApi.sendMobileCode(phone, "1", imgcode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(BindingPhoneActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (BindingPhoneActivity.this != null && !BindingPhoneActivity.this.isFinishing()) {
                    MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                    if (bean == null) {
                        Toast.makeText(BindingPhoneActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (1 == bean.getStatus()) {
                        // Each successful send creates a new helper with the code button, its
                        // label and the values 60 and 1, and starts it.
                        CountDownButtonHelper helper = new CountDownButtonHelper(getyanzhanBtn, "获取验证码", 60, 1, BindingPhoneActivity.this);
                        helper.start();
                    } else if (2 == bean.getStatus()) {

                        // On status 2 the image URL is built from HOST_NAME plus "images/" plus
                        // the message field of the response data, and the phone is passed along
                        // with it.
                        final MyAlertDialog dialog = new MyAlertDialog(BindingPhoneActivity.this).builder()
                                .setTitle("请输入图片中的内容")
                                .setEditText("请输入4位验证码")
                                .setImageUrlAndPhone(phone, AddressApi.HOST_NAME + "images/" + bean.getData().getMessage())
                                .setImgUrl()
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        // The positive button calls sendMobileCode again with the dialog's result,
                        // so an answer that again yields status 2 opens a fresh dialog.
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendMobileCode(phone, dialog.getResult());
                            }
                        });
                        dialog.show();
                    } else {
                        // For any other status the message is read from the data object, and
                        // nothing is shown when that object is null.
                        if (bean != null && bean.getData() != null) {
                            Toast.makeText(BindingPhoneActivity.this, bean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the two calls pair up for this screen.
        MobUtils.onResumeActivityOnly(this, "绑定手机号");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "绑定手机号");
    }


}
