/*
 * Shows a landscape, transparent-background AlertDialog for one video from which the user can add
 * the video to one of their collections, open the collections screen, or share it through the
 * player's ShareDialog. Callers construct it, call builder() to inflate the layout, wire the
 * listeners and create the dialog, and then call show(). Every other public method needs builder()
 * first. As in the portrait sheet, the collection-list response is kept in bean and fed to the
 * adapter, and a row tap indexes into that list by position. This class never clears context.
 */
package com.quaneza.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.VariousDialogLandscapeAdapter;
import com.quaneza.beans.NewSoloBean;
import com.quaneza.beans.VariousBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.VariousActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.ShareDialog;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoTypeListBean;

import okhttp3.Call;

/**
 * 合辑dialog
 */
public class VariousLandscapeDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private Display display;
    /**
     * Last parsed collection-list response. Row taps read the collection id at the tapped position
     * from it.
     */
    VariousBean bean;
    private ListView listView;
    private VariousDialogLandscapeAdapter adapter;
    private int shareType;
    int reportType;
    String title;
    String content;
    String url;
    String imgUrl;
    int video_id;
    private AutoRelativeLayout share_layout;
    /**
     * 是否展示分享按钮
     */
    boolean isShowShare;
    /**
     * 是否需要置顶
     */
    boolean isShowStick;
    private ImageView dialog_tag_sortorder;
    private String sortorderStr;
    private String userid = "";

    /**
     * Video data given to the ShareDialog when the share row is tapped. Only the first constructor
     * sets it.
     */
    private VideoTypeListBean videoInfo;
    /**
     * Player that receives the ShareDialog created by the share row. Only the first constructor
     * sets it.
     */
    private JCVideoPlayer jcVideoPlayer;


    /**
     * Constructor for the share-capable sheet. It stores the player and video data used by the
     * share row.
     */
    public VariousLandscapeDialog(Context context, int shareType,
                                  int reportType, String title, String content, String url,
                                  String imgUrl, int id, boolean isShowShare, VideoTypeListBean videoInfo, JCVideoPlayer jcVideoPlayer) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.shareType = shareType;
        this.reportType = reportType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.video_id = id;
        this.isShowShare = isShowShare;
        this.videoInfo = videoInfo;
        this.jcVideoPlayer = jcVideoPlayer;
    }

    /**
     * Constructor that takes pin and owner values instead of player data. videoInfo and
     * jcVideoPlayer stay null.
     */
    public VariousLandscapeDialog(Context context, int shareType, int reportType, String title, String content, String url, String imgUrl
            , int id, boolean isShowShare, boolean isShowStick, String sortorderStr, String userid) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.shareType = shareType;
        this.reportType = reportType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.video_id = id;
        this.isShowShare = isShowShare;
        this.isShowStick = isShowStick;
        this.sortorderStr = sortorderStr;
        this.userid = userid;
    }

    /**
     * Inflates the landscape layout, wires it, creates a cancelable AlertDialog and, when logged
     * in, starts loading collections. Returns this for chaining.
     */
    public VariousLandscapeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.video_various_dialog_landscape, null);

        init(view);

        // 定义Dialog布局和参数

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // The transparent window background lets the inflated layout supply its own look.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Zero spacing makes the view fill the dialog without AlertDialog's default padding.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        // Without this login check passing, bean stays null and the list stays empty.
        if (UserInfoUtils.isLoginNoActivity(context)) {
            getVariousList();
        }


        return this;
    }

    @SuppressWarnings("deprecation")
    private void init(View v) {
        listView = v.findViewById(R.id.listview);
        dialog_tag_sortorder = v.findViewById(R.id.dialog_tag_sortorder);
        listView.setDivider(null);
        share_layout = v.findViewById(R.id.share_layout);
        share_layout.setOnClickListener(this);
        v.findViewById(R.id.various_layout).setOnClickListener(this);

        if (isShowShare) {
            share_layout.setVisibility(View.VISIBLE);
        } else {
            share_layout.setVisibility(View.GONE);
        }


        // A row tap posts the video id and the tapped row's collection id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将视频添加到指定合辑视频列表
                HttpApi.addVariousVideo(String.valueOf(video_id), String.valueOf(bean
                                .getData().getList().get(position).getVariousid()),
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // context is never cleared in this class, so it is used without
                                // the liveness checks the portrait sheet makes.
                                Toast.makeText(context, "添加合辑失败！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                NewSoloBean bean = JSON.parseObject(response, NewSoloBean.class);
                                // The message is toasted in both cases; the dialog closes only on
                                // status 1.
                                if (bean.getStatus() == 1) {
                                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        // Created empty here and filled by getVariousList, keeping positions aligned with bean's
        // list.
        adapter = new VariousDialogLandscapeAdapter(context, video_id);
        listView.setAdapter(adapter);
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes this dialog, builds a ShareDialog for videoInfo, shows it and hands it to the
            // player through setShareDialog.
            case R.id.share_layout:
                dialog.dismiss();
                ShareDialog sharedialog = new ShareDialog(context);

                sharedialog.setBean(videoInfo);
                sharedialog.builder().show();
                jcVideoPlayer.setShareDialog(sharedialog);
                break;
            // The collections screen opens only when logged in; the dialog closes either way.
            case R.id.various_layout:
                if (UserInfoUtils.isLogin(context)) {
                    context.startActivity(new Intent(context, VariousActivity.class)
                            .putExtra("videoid", String.valueOf(video_id)));
                }
                dialog.dismiss();
                break;
        }
    }


    /**
     * Needs builder() first. It overrides the cancelable value set there.
     */
    public VariousLandscapeDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public VariousLandscapeDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * Same flow as the portrait sheet. Errors are ignored, an empty list hides the list, and
     * otherwise the adapter is filled after 300 ms.
     */
    private void getVariousList() {
        HttpApi.getVariousList("", UserInfoUtils
                .getUid(context), "100", "1", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, VariousBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData().getList().size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // More than 5 collections caps the height at 500 px; 5 or fewer
                                // use wrap-content.
                                if (bean.getData().getList().size() > 5) {
                                    // 超过5项时固定列表高度
                                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

                                    layoutParams.height = 500;

                                    listView.setLayoutParams(layoutParams);
                                } else {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    listView.setLayoutParams(layoutParams);
                                }
                                adapter.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Checks only that builder() has run. There is no check on whether the activity is still
     * alive.
     */
    public void show() {

        if (dialog != null) {
            dialog.show();
        }
    }

}
