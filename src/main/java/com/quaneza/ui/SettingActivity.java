/*
 * Runs the settings screen: a video-quality choice, a cache-size label with a clear action, a
 * push-notification switch and a link to the about page. initView keeps an ACache handle, sets up
 * the title bar and calls setSetting to show the stored preferences. After that, each tap goes
 * through widgetClick, which logs a MobUtils event and then updates the label or image along with
 * the stored value. The isOpen flag mirrors the switch image and is shared by setSetting and
 * widgetClick, so setSetting must run before the first tap on the switch.
 */
package com.quaneza.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.utils.ACache;
import com.duanqu.view.ActionSheetDialog;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DataCleanManager;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.widget.MyAppTitle;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_xiatu)
    TextView tvXiatu;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;
    @BindView(R.id.iv_tongzhi)
    ImageView ivTongzhi;


    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.white);
        return true;
    }

    /**
     * True when the switch shows "on". setSetting sets it from the stored push value, and each tap
     * on iv_tongzhi inverts it.
     */
    boolean isOpen;
    /**
     * Assigned in initView. The quality sheet's handlers write into it, so they rely on initView
     * having run first.
     */
    private ACache mCache;

    @Override
    public void initView(View view) {
        mCache = ACache.get(this);

        setMyAppTitle(view);
        setSetting();
    }


    @Override
    @OnClick({R.id.rl_znxiatu, R.id.rl_qlhuancun, R.id.rl_guanyu, R.id.iv_tongzhi})
    public void widgetClick(View v) {
        // All four clickable rows reach this method through the bindings in
        // SettingActivity_ViewBinding. Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_znxiatu:
                MobUtils.onEvent(this, "b_setting_quality");
                new ActionSheetDialog(SettingActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("较省流量(高清)", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MobUtils.onEvent(SettingActivity.this, "b_setting_quality_super");
                                        tvXiatu.setText("较省流量(高清)");
                                        // The "definition" cache key holds "hd" for this choice
                                        // and "sd" for the other one.
                                        mCache.put("definition", "hd");
                                    }
                                })
                        .addSheetItem(null, null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                    }
                                })
                        .addSheetItem("极省流量(流畅)", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MobUtils.onEvent(SettingActivity.this, "b_setting_quality_low");
                                        tvXiatu.setText("极省流量(流畅)");
                                        mCache.put("definition", "sd");
                                    }
                                }).show();

                break;

            case R.id.rl_qlhuancun:
                MobUtils.onEvent(this, "b_setting_clearcache");
                // Compares the label text, not the real cache size. The dialog is skipped only
                // when the label reads exactly "0M".
                if (!"0M".equals(tvHuancun.getText().toString())) {
                    new AlertDialog.Builder(this).setMessage("确定要删除所有的缓存吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataCleanManager.clearAllCache(SettingActivity.this);
                            // The label is set without measuring again. Later taps therefore skip
                            // the dialog until setSetting reads the size anew.
                            tvHuancun.setText("0M");
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.iv_tongzhi:
                MobUtils.onEvent(this, "b_setting_pushswitch");
                // Example: with isOpen true, a tap shows the off image, stops JPush, stores
                // "push_off" and leaves isOpen false. The next tap reverses all four steps.
                if (isOpen) {
                    ivTongzhi.setImageResource(R.drawable.off);
                    JPushInterface.stopPush(this);
                    UserInfoUtils.setPush(this, "push_off");
                    isOpen = false;
                } else {
                    ivTongzhi.setImageResource(R.drawable.on);
                    JPushInterface.resumePush(this);
                    UserInfoUtils.setPush(this, "push_open");
                    isOpen = true;
                }
                break;
            case R.id.rl_guanyu:
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("from", "about");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Restores the switch, the quality label and the cache size from stored state.
     */
    private void setSetting() {
        // A missing or empty push value counts as on. In this branch only the image and flag
        // change, and JPush is not resumed.
        if (UserInfoUtils.getIsPush(this) == null || "".equals(UserInfoUtils.getIsPush(this))) {
            isOpen = true;
            ivTongzhi.setImageResource(R.drawable.on);
        } else {
            // Any stored value other than "push_open", including "push_off", stops JPush and shows
            // the switch as off.
            if ("push_open".equals(UserInfoUtils.getIsPush(this))) {
                JPushInterface.resumePush(this);
                ivTongzhi.setImageResource(R.drawable.on);
                isOpen = true;
            } else {
                JPushInterface.stopPush(this);
                ivTongzhi.setImageResource(R.drawable.off);
                isOpen = false;
            }
        }
        // A null, empty or "hd" value shows the high-definition label. Every other value shows the
        // smooth label.
        if (UserInfoUtils.getDefinition(this) == null || "".equals(UserInfoUtils.getDefinition(this))) {
            tvXiatu.setText("较省流量(高清)");
        } else {
            if ("hd".equals(UserInfoUtils.getDefinition(this))) {
                tvXiatu.setText("较省流量(高清)");
            } else {
                tvXiatu.setText("极省流量(流畅)");
            }
        }
        // If sizing the cache throws, the trace is printed and the label keeps its layout text.
        try {
            tvHuancun.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置AppTitle
     *
     * @param view
     */
    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, false, true,"#ffffff");
        mNewAppTitle.setAppTitle("设置");

        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Logs the close event before leaving, so the event is recorded even though the
                // screen then finishes through onBackPressed.
                MobUtils.onEvent(SettingActivity.this, "b_setting_close");
                onBackPressed();
            }
        });

        // The right button gets a listener that does nothing.
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate assigns the three view fields and installs the click
        // handlers that lead to widgetClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed here and in onPause, so MobUtils can pair each resume with
        // its pause.
        MobUtils.onResumeActivityOnly(this, "设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "设置");
    }
}
