/*
 * Shows the user's profile and lets the nickname and the signature be edited in place. Both edits
 * share one path: a dialog prefilled from ACache posts the new text to the user info URL. On
 * success the cache and the label are updated and a LoginEvent is posted. The CALL level row
 * passes this page's extras on to CallLevelActivity.
 */
package com.quaneza.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.beans.BaseBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.ACache;
import com.quaneza.utils.ImageLoader;
import com.quaneza.utils.PingLunDialog;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 个人信息: avatar, nickname and signature (a tap edits them through PingLunDialog and updateUserInfo),
 * and the CALL level of extras call_level / tip, which opens CallLevelActivity.
 */
public class GeRenXinxiActivity extends TitleActivity {

    private TextView nickText, signatureText;

    @Override
    protected String title() {
        return "个人信息";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ge_ren_xinxi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ImageLoader.loadCircle(this, UserInfoUtils.getUserIcon(this), (ImageView) view.findViewById(R.id.iv_head_geren));
        nickText = (TextView) view.findViewById(R.id.tv_nick_geren);
        signatureText = (TextView) view.findViewById(R.id.tv_signature_geren);
        TextView callLevel = (TextView) view.findViewById(R.id.tv_call_level_geren);
        // The nickname label reads UserInfoUtils, while the signature and both edit dialogs read
        // ACache, so the two sources can differ until an edit updates the cache.
        nickText.setText("昵称：" + UserInfoUtils.getNickName(this));
        signatureText.setText("签名：" + value("signature"));
        callLevel.setText("CALL力等级：Lv." + getIntent().getStringExtra("call_level"));
        nickText.setOnClickListener(this);
        signatureText.setOnClickListener(this);
        callLevel.setOnClickListener(this);
    }

    /**
     * Never returns null: a key that is missing from ACache gives an empty string, so labels and
     * dialogs show blank text.
     */
    private String value(String key) {
        String v = ACache.get(this).getAsString(key);
        return v == null ? "" : v;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nick_geren:
                // The nickname uses the cache key user_nick but the request parameter usernick;
                // the signature uses signature for both.
                edit(PingLunDialog.NICKNAME_TYPE, "修改昵称", "user_nick", "usernick", nickText, "昵称：");
                break;
            case R.id.tv_signature_geren:
                edit(PingLunDialog.QIANMING_TYPE, "修改签名", "signature", "signature", signatureText, "签名：");
                break;
            case R.id.tv_call_level_geren:
                startActivity(new Intent(this, CallLevelActivity.class).putExtras(getIntent()));
                break;
        }
    }

    /** Asks for the new text, sends it under param, and on success keeps it in ACache cacheKey. */
    private void edit(int type, String dialogTitle, final String cacheKey, final String param, final TextView view, final String label) {
        final PingLunDialog dialog = new PingLunDialog(this).builder(type).setDiaiogTitle(dialogTitle).setTitle(value(cacheKey));
        // The confirm handler posts the current user id and the entered text under param, for
        // example usernick=text for the nickname.
        dialog.addClickConfirm(text -> OkHttpUtils.post().url(AddressApi.postUserInfo())
                .addParams("userid", UserInfoUtils.getUid(this)).addParams(param, text).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog stays open, so the text can be sent again.
                        Toast.makeText(GeRenXinxiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean != null && 1 == bean.getStatus()) {
                            // Only success closes the dialog and writes the cache, so the next
                            // edit is prefilled with the saved text.
                            dialog.dismiss();
                            ACache.get(GeRenXinxiActivity.this).put(cacheKey, text);
                            view.setText(label + text);
                            // MainActivity turns this LoginEvent into a RefreshEvent.
                            EventBus.getDefault().post(new LoginEvent(""));
                        } else if (bean != null) {
                            Toast.makeText(GeRenXinxiActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
        dialog.show();
    }
}
