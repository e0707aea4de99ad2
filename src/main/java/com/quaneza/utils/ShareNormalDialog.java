/*
 * Builds a share sheet docked to the bottom of the screen with two horizontal rows: five social
 * platforms on top, and copy-link and report actions below. Callers must call builder() first,
 * because it creates the dialog that setCancelable, setCanceledOnTouchOutside and show all use.
 * setShareInfo, setVideoId and setReportType only fill fields, which the click handlers read when
 * an item is tapped. Tapping a platform closes the sheet and passes title, content, url and imgUrl
 * to OnekeyShare, choosing the fields per platform. Dismissing the sheet clears the context field
 * and calls the release methods of ShareUtils and DownLoadManager, so show() does nothing on a
 * dismissed instance.
 */
package com.quaneza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quaneza.R;
import com.quaneza.adapter.GalleryAdapter;
import com.quaneza.beans.ShareItemBean;
import com.quaneza.loader.DownLoadManager;
import com.quaneza.ui.ReportActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareNormalDialog {

    /**
     * Set to null by the dismiss listener. show() checks it, so it must be an Activity that is not
     * finishing for the sheet to appear.
     */
    private Context context;
    private Dialog dialog;
    /**
     * Default display, captured once in the constructor. Its width becomes the sheet's minimum
     * width.
     */
    private Display display;

    private RecyclerView share_recycler, bottom_recycler;
    private AutoRelativeLayout txt_cancel;

    /**
     * Both rows use GalleryAdapter. A tapped position is the index into shareData or bottomData,
     * and the switch statements in builder() depend on that order.
     */
    private GalleryAdapter mAdapter, mBottomAdapter;
    private ArrayList<ShareItemBean> shareData = new ArrayList<>();
    private ArrayList<ShareItemBean> bottomData = new ArrayList<>();


    /**
     * Sent to ReportActivity as the videoId and reportType extras when the report item is tapped.
     * Both stay 0 unless they are set before the tap.
     */
    private int videoId;
    private int reportType;

    /**
     * Package-private share payload written by setShareInfo. showShare compares shareType with
     * ShareUtils.SHARE_TIZHU and SHARE_USER to choose between content and title.
     */
    int shareType;
    String title;
    String content;
    String url;
    String imgUrl;


    /**
     * Only stores the context and display. No views or dialog exist until builder() runs.
     */
    public ShareNormalDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, fills and wires both rows, then creates the Dialog, attaches the
     * dismiss listener and docks its window to the bottom across the full width. Returns this so
     * calls can be chained.
     */
    public ShareNormalDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.share_normal_layout, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        txt_cancel = (AutoRelativeLayout) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned later in this method. A tap can only happen once the dialog
                // is shown, so the field is set by then.
                dialog.dismiss();
            }
        });


        share_recycler = (RecyclerView) view.findViewById(R.id.share_recylerview);
        bottom_recycler = (RecyclerView) view.findViewById(R.id.bottom_recylerview);
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager bottomMannger = new LinearLayoutManager(context);
        bottomMannger.setOrientation(LinearLayoutManager.HORIZONTAL);
        share_recycler.setLayoutManager(manager);
        bottom_recycler.setLayoutManager(bottomMannger);
        initShareDatas();
        initBottomDatas();

        mAdapter = new GalleryAdapter(context, shareData);
        mBottomAdapter = new GalleryAdapter(context, bottomData);
        share_recycler.setAdapter(mAdapter);
        bottom_recycler.setAdapter(mBottomAdapter);


        // Positions must follow the order built in initShareDatas. title, content, url and imgUrl
        // are read at tap time, so setShareInfo may be called after builder().
        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // This call runs on every tap, including positions that no case handles.
                MobUtils.onEvent(context, "b_share");
                switch (position) {
                    case 0:// 朋友圈
                        showShare(context, WechatMoments.NAME, title, content, url, imgUrl);
                        break;
                    case 1:// 微信好友
                        showShare(context, Wechat.NAME, title, content, url, imgUrl);
                        break;
                    case 2:// 微博
                        showShare(context, SinaWeibo.NAME, title, content, url, imgUrl);
                        break;
                    case 3:// QQ好友
                        showShare(context, QQ.NAME, title, content, url, imgUrl);
                        break;
                    case 4:// QQ空间
                        showShare(context, QZone.NAME, title, content, url, imgUrl);
                        break;
                }
            }
        });


        mBottomAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:// 复制链接
                        // Puts url on the clipboard with the legacy setText of
                        // android.content.ClipboardManager, shows a long toast and closes the
                        // sheet.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(url);
                        Toast.makeText(context, "复制成功！", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        break;
                    case 1:// 举报
                        // show() only displays the sheet when context is an Activity, so this
                        // startActivity runs from an Activity context.
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("reportType", reportType);
                        context.startActivity(intent);
                        dialog.dismiss();
                        break;
                }
            }
        });


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //添加监听器
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing context makes later show() calls return without showing.
                // ShareUtils.release drops its static dialog references.
                context = null;
                ShareUtils.release();
                DownLoadManager.release();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with zero x and y offsets keeps the sheet flush with the bottom edge,
        // spanning the full width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * The context parameter shadows the field, so the reference passed in is still used by
     * oks.show even after the dismiss listener clears the field. The sheet is closed before the
     * share UI opens.
     */
    public void showShare(Context context, String platformToShare, String title, String content,
                          String url, String imgUrl) {
        dialog.dismiss();
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // text是分享文本，所有平台都需要这个字段
        if (SinaWeibo.NAME.equals(platformToShare)) {  // 微博
            // Weibo gets text and link joined with no separator and no image URL. For SHARE_TIZHU
            // or SHARE_USER, content "abc" and url "u" give "abcu"; other types use the title in
            // place of content.
            if (shareType == ShareUtils.SHARE_TIZHU || shareType == ShareUtils.SHARE_USER) {
                oks.setText(content + url);
            } else {
                oks.setText(title + url);
            }
        } else {
            // Every platform except Weibo gets the image URL here, including a null platform. The
            // QQ and QZone blocks below set fields again.
            oks.setImageUrl(imgUrl);  // 所有平台
            if (WechatMoments.NAME.equals(platformToShare)) {
                Log.i("lzl", content);
                // Moments shows the title field, so user and post shares put content there in
                // place of the title.
                if (shareType == ShareUtils.SHARE_TIZHU || shareType == ShareUtils.SHARE_USER) {
                    oks.setTitle(content);
                    oks.setUrl(url);
                } else {
                    oks.setTitle(title);
                    oks.setUrl(url);
                }
            } else {// 微信、QQ
                Log.i("lzl", content);
                // This branch also runs for QQ, QZone and a null platform, setting the text to
                // content and the link to url.
                oks.setText(content); // QQ好友
                oks.setUrl(url);
            }
        }
        // QQ adds the title link. Both branches set the same text, so shareType has no effect
        // here.
        if (QQ.NAME.equals(platformToShare)) {
            oks.setImageUrl(imgUrl);
            oks.setTitleUrl(url);// 网友点进链接后，可以看到分享的详情,QQ空间
            Log.i("lzl", content);
            if (shareType == ShareUtils.SHARE_TIZHU || shareType == ShareUtils.SHARE_USER) {
                oks.setText(content);
            } else {
                oks.setText(content);
            }
        }
        // QZone sets the text, image, title link, a fixed site name, and url as the site link. The
        // later shareType check sets the text to the same content again.
        if (QZone.NAME.equals(platformToShare)) {
            oks.setText(content); //QQ空间
            oks.setImageUrl(imgUrl);
            oks.setTitleUrl(url);// 网友点进链接后，可以看到分享的详情,QQ空间
            oks.setSite("两三分钟");
            oks.setSiteUrl(url);

            if (shareType == ShareUtils.SHARE_TIZHU || shareType == ShareUtils.SHARE_USER) {
                oks.setText(content);
            }
        }

        // All three callbacks are empty, so the share result is not reported anywhere.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Both branches add the same five icon and label pairs in the same order. So shareType, which
     * is still 0 when ShareUtils calls builder() before setShareInfo, does not change the row.
     */
    private void initShareDatas() {
        if (shareType == ShareUtils.SHARE_TIZHU || shareType == ShareUtils.SHARE_USER) {
            int[] id = {R.drawable.common_share_friend, R.drawable.common_share_wechat, R.drawable.common_share_sina, R.drawable.common_share_qq, R.drawable.common_share_qzone};
            String[] title = {"朋友圈", "微信好友", "微博", "QQ好友", "QQ空间"};
            // id and title are parallel arrays, and the loop relies on their lengths being equal.
            for (int i = 0; i < id.length; i++) {
                ShareItemBean bean = new ShareItemBean();
                bean.setBgId(id[i]);
                bean.setTitle(title[i]);
                shareData.add(bean);
            }
        } else {
            int[] id = {R.drawable.common_share_friend, R.drawable.common_share_wechat, R.drawable.common_share_sina, R.drawable.common_share_qq, R.drawable.common_share_qzone};
            String[] title = {"朋友圈", "微信好友", "微博", "QQ好友", "QQ空间"};
            for (int i = 0; i < id.length; i++) {
                ShareItemBean bean = new ShareItemBean();
                bean.setBgId(id[i]);
                bean.setTitle(title[i]);
                shareData.add(bean);
            }
        }
    }

    /**
     * This order fixes the bottom switch: index 0 copies the link and index 1 opens the report
     * screen.
     */
    private void initBottomDatas() {
        int[] id = {R.drawable.common_share_link, R.drawable.common_share_report};
        String[] title = {"复制链接", "举报"};
        for (int i = 0; i < id.length; i++) {
            ShareItemBean bean = new ShareItemBean();
            bean.setBgId(id[i]);
            bean.setTitle(title[i]);
            bottomData.add(bean);
        }
    }



    /**
     * Requires builder() to have run, because dialog is null before that. The same holds for
     * setCanceledOnTouchOutside.
     */
    public ShareNormalDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareNormalDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows only when context is an Activity that is not finishing. Otherwise, including after a
     * dismiss has cleared context, the call does nothing.
     */
    public void show() {
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            dialog.show();
        }
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * Only stores fields. They take effect on the next tap and do not change the rows already
     * built.
     */
    public void setShareInfo(int shareType, String title, String content, String url, String imgUrl) {
        this.shareType = shareType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }
}
