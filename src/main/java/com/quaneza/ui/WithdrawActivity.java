/*
 * Shows a withdrawal screen: a title bar whose left button goes back, the balance text passed in
 * the "money" extra, and an HTML note with part of its text coloured. Views come from ButterKnife,
 * which onCreate binds after calling super.onCreate.
 */
package com.quaneza.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.widget.MyAppTitle;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.title_recharge)
    MyAppTitle titleRecharge;
    @BindView(R.id.tv_fz_balance)
    TextView tvFzBalance;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    @Override
    public int bindLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle();
        // The balance is shown exactly as passed. With no "money" extra, setText receives null and
        // the TextView shows empty text.
        tvFzBalance.setText(getIntent().getStringExtra("money"));
        tvTag.setText(Html.fromHtml(formatText()));
    }

    @Override
    public void widgetClick(View v) {

    }

    public String formatText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Html.fromHtml turns the FONT COLOR tag into a coloured span, so only the appended name
        // is drawn in the given red, after the plain prefix.
        stringBuilder.append("请关注微信公众号： ").append("<FONT COLOR=\"#fa5a5a\">").append("两三分钟").append("</FONT>");
        return stringBuilder.toString();
    }

    private void setMyAppTitle() {
        titleRecharge.initViewsVisible(true, true, false, true, true, "#ffffff");
        titleRecharge.setBackArrowImage(false);
        titleRecharge.setAppTitle("提现");
        titleRecharge.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields titleRecharge, tvFzBalance and tvTag to this activity's
        // views.
        ButterKnife.bind(this);
    }


}
