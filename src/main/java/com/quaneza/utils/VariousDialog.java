/*
 * Shows a full-width bottom sheet for one video from which the user can add the video to one of
 * their collections, open the collections screen, share it, pin or unpin it, and save its file to
 * the device. Callers construct it, call builder() to inflate the layout, wire the listeners and
 * create the dialog, optionally chain setCancelable or setCanceledOnTouchOutside, and then call
 * show(). builder() must run first because dialog is only assigned there. The collection-list
 * response is kept in bean, fed to the list adapter, and later indexed by the tapped row.
 * Dismissing clears context, so callbacks and show() check it before touching the UI.
 */
package com.quaneza.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.VariousDialogListAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.NewSoloBean;
import com.quaneza.beans.VariousBean;
import com.quaneza.beans.VideoSortBean;
import com.quaneza.eventtype.VideoSortRefreshEvent;
import com.quaneza.loader.DownLoadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.UserDetailsActivity;
import com.quaneza.ui.VariousActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 合辑dialog
 */
public class VariousDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private ListView listView;
    /**
     * Last parsed collection-list response. The row click handler reads
     * getData().getList().get(position) from it, which lines up with the rows because the adapter
     * is filled from this same list.
     */
    VariousBean bean;
    private VariousDialogListAdapter adapter;
    private int shareType;
    int reportType;
    String title;
    String content;
    String url;
    String imgUrl;
    int video_id;
    /**
     * Video file that the save row downloads. Only the long constructor sets it; when it is null
     * or empty, a tap on save just shows "下载失败".
     */
    private String videoUrl;
    /**
     * Starts as "" so that the equals check in init does not fail when the short constructor is
     * used. It is compared with the current uid to decide whether the save and pin rows appear.
     */
    private String userid = "";
    private AutoRelativeLayout share_layout, save_layout, sortorder_layout;
    private ImageView dialog_tag_sortorder;
    private TextView  sortorder_text;
    /**
     * 是否展示分享按钮
     */
    boolean isShowShare;
    /**
     * 是否需要置顶
     */
    boolean isShowStick;
    /**
     * Label shown on the pin row. When it equals "置顶", the cancel-pin icon is shown and a tap
     * sends sort "1"; any other value shows the pin icon and sends "0".
     */
    private String sortorderStr;

    /**
     * Short form: isShowStick stays false, so the pin row is always hidden, and videoUrl stays
     * null.
     */
    public VariousDialog(Context context, int shareType, int reportType, String title, String content, String url, String imgUrl, int id
            , boolean isShowShare) {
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
    }

    /**
     * Full form used where pinning and saving apply; pvurl becomes videoUrl.
     */
    public VariousDialog(Context context, int shareType, int reportType, String title, String content, String url,
                         String imgUrl, int id, boolean isShowShare, boolean isShowStick, String sortorderStr, String userid, String pvurl) {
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
        this.videoUrl = pvurl;
        this.isShowShare = isShowShare;
        this.isShowStick = isShowStick;
        this.sortorderStr = sortorderStr;
        this.userid = userid;
    }

    /**
     * Inflates the layout, wires it through init, creates the bottom-anchored dialog and, when
     * logged in, starts loading the collection list. Returns this so the setters and show() can be
     * chained.
     */
    public VariousDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.video_various_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // init runs before the dialog exists, and it reads isShowShare, isShowStick, sortorderStr
        // and userid, so those must already be set by the constructor.
        init(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Once dismissed, context is null. After that, show() does nothing and the guarded
        // callbacks skip their toasts, so an instance cannot be shown again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                context = null;
                ShareUtils.release();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The layout was inflated with no parent, so the minimum width set above together with
        // FILL_HORIZONTAL makes the sheet span the screen at the bottom.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // Without this login check passing, bean stays null and the list stays empty, so no row
        // can be tapped.
        if (UserInfoUtils.isLoginNoActivity(context)) {
            getVariousList();
        }

        return this;
    }

    @SuppressWarnings("deprecation")
    private void init(View v) {
        listView = v.findViewById(R.id.listview);
        sortorder_text = v.findViewById(R.id.sortorder_title);
        save_layout = v.findViewById(R.id.save_layout);
        dialog_tag_sortorder = v.findViewById(R.id.dialog_tag_sortorder);
        listView.setDivider(null);
        share_layout = v.findViewById(R.id.share_layout);
        share_layout.setOnClickListener(this);
        v.findViewById(R.id.various_layout).setOnClickListener(this);
        sortorder_layout = v.findViewById(R.id.sortorder_layout);
        sortorder_layout.setOnClickListener(this);
        if (isShowShare) {
            share_layout.setVisibility(View.VISIBLE);
        } else {
            share_layout.setVisibility(View.GONE);
        }
        // Save and pin rows are owner-only. They need a login and userid equal to the current uid,
        // and the pin row also needs isShowStick. In every other case both rows are GONE.
        if (CommonTools.isLogin(context)) {
            if (userid.equals(UserInfoUtils.getUid(context))) {
                save_layout.setVisibility(View.VISIBLE);
                if (isShowStick) {
                    if ("置顶".equals(sortorderStr)) {
                        dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top_cancel);
                    } else {
                        dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top);
                    }
                    sortorder_layout.setVisibility(View.VISIBLE);
                    sortorder_text.setText(sortorderStr);
                } else {
                    sortorder_layout.setVisibility(View.GONE);
                }
            } else {
                sortorder_layout.setVisibility(View.GONE);
                save_layout.setVisibility(View.GONE);
            }
        } else {
            sortorder_layout.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
        }
        Log.d("VariousDialog", "video=" + videoUrl);

        // A row tap posts the video id and that row's collection id to the server.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将视频添加到指定合辑视频列表
                HttpApi.addVariousVideo(String.valueOf(video_id), String.valueOf(bean
                                .getData().getList().get(position).getVariousid()),
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // context may already have been cleared by the dismiss listener,
                                // or the activity may be finishing, so the toast is shown only
                                // while the activity is alive.
                                if (VariousDialog.this.context != null && VariousDialog.this.context instanceof Activity
                                        && !((Activity) VariousDialog.this.context).isFinishing()) {
                                    Toast.makeText(context, "添加合辑失败！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                NewSoloBean bean = JSON.parseObject(response, NewSoloBean.class);
                                // The dialog closes only on status 1, but the server message is
                                // toasted in both cases.
                                if (bean.getStatus() == 1) {
                                    VariousDialog.this.dialog.dismiss();
                                }
                                if (VariousDialog.this.context != null && VariousDialog.this.context instanceof Activity
                                        && !((Activity) VariousDialog.this.context).isFinishing()) {
                                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        // Created empty here and filled later by getVariousList, so row positions match bean's
        // list.
        adapter = new VariousDialogListAdapter(context, video_id);
        listView.setAdapter(adapter);
        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard also accepts a non-Activity context, but the branch below casts
                // context to BaseActivity, so the host must be one.
                if (VariousDialog.this.context != null && (!(VariousDialog.this.context instanceof Activity)
                        || !((Activity) VariousDialog.this.context).isFinishing())) {
                    if (TextUtils.isEmpty(videoUrl)) {
                        CommonTools.showToast((BaseActivity) context, "下载失败");
                    } else {
                        // When permission is missing, it is requested with request code 200 and
                        // nothing is downloaded. The user has to tap save again after granting it.
                        if (checkStoragePermission()) {
                            // The listener is registered on the shared DownLoadManager instance
                            // before downLoad is called, so the start callback is received.
                            DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
                                @Override
                                public void onDownloadStart(long totalBytes) {
                                    // Shows a blocking wait dialog for the length of the download;
                                    // the finish and error callbacks hide it.
                                    if (VariousDialog.this.context != null && (!(VariousDialog.this.context instanceof Activity)
                                            || !((Activity) VariousDialog.this.context).isFinishing())) {
                                        ((BaseActivity) context).showFocusWaitDialog("玩命加载中，马上就好");
                                    }
                                }

                                @Override
                                public void onDownloadProgressChange(long numBytes, long totalBytes, float percent, float speed) {

                                }

                                @Override
                                public void onDownloadFinish(final String filePath) {
                                    if (VariousDialog.this.context != null && (!(VariousDialog.this.context instanceof Activity)
                                            || !((Activity) VariousDialog.this.context).isFinishing())) {
                                        final BaseActivity activity = (BaseActivity) context;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.hideWaitDialog();
                                                CommonTools.showToast(activity, "下载成功");
                                                // The media-scanner broadcast makes the new file
                                                // visible to gallery apps.
                                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDownloadError(Exception e) {
                                    if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                                        final BaseActivity activity = (BaseActivity) context;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.hideWaitDialog();
                                                CommonTools.showToast(activity, "下载失败");
                                            }
                                        });
                                    }
                                }
                            });
                            // Files go to the DCIM folder under external storage.
                            DownLoadManager.getInstance().downLoad(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM, videoUrl);
                        }
                    }
                }
            }

            // Returns true only if both storage permissions are already granted; otherwise it asks
            // for them and returns false.
            private boolean checkStoragePermission() {
                boolean hasPermission = false;
                BaseActivity activity = (BaseActivity) context;
                String[] writePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(activity, writePermission)) {
                    EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.dialog_external_storage_ask_message), 200, writePermission);
                } else {
                    hasPermission = true;
                }
                return hasPermission;
            }
        });
    }

    /**
     * Requires builder() to have run, because dialog is null before that.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_layout:
                dialog.dismiss();
                // Closes this sheet first, then opens the share view with the video title, link,
                // image and id. A fixed description string is passed here rather than content.
                ShareUtils.shareViewShow(context, 0, 0,
                        title, "两三分钟", url, imgUrl, "" + video_id, "", "", "");
                break;
            case R.id.sortorder_layout:
                // Toggles the pin: "置顶" sends "1", anything else sends "0".
                if ("置顶".equals(sortorderStr)) {
                    updateVideoSort("1");
                } else {
                    updateVideoSort("0");
                }
                break;
            case R.id.various_layout:
                // The collections screen opens only when logged in and receives the video id as a
                // string extra. The sheet closes either way.
                if (UserInfoUtils.isLogin(context)) {
                    context.startActivity(new Intent(context, VariousActivity.class)
                            .putExtra("videoid", String.valueOf(video_id)));
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * Casts context to UserDetailsActivity, so pinning works only when that activity hosts the
     * dialog. It shows a wait dialog, sends the uid, the video id and the sort flag, and hides the
     * wait dialog on both error and response. On status 1 it toasts, dismisses and posts
     * VideoSortRefreshEvent so that subscribers reload; otherwise it only toasts the message.
     */
    private void updateVideoSort(String sort) {
        ((UserDetailsActivity) context).showFocusWaitDialog("正在加载中...");
        HttpApi.updateVideoSort(UserInfoUtils.getUid(context), String.valueOf(video_id),
                sort, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((UserDetailsActivity) context).hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ((UserDetailsActivity) context).hideWaitDialog();
                        VideoSortBean bean = JSON.parseObject(response, VideoSortBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                            EventBus.getDefault().post(new VideoSortRefreshEvent());
                        } else {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Must follow builder(), since it configures the created dialog.
     */
    public VariousDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public VariousDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * Requests the current uid's collections. On status 1 with a non-empty list, it shows the list
     * and fills the adapter after a 300 ms delay; an empty list hides the list.
     */
    private void getVariousList() {
        HttpApi.getVariousList("", UserInfoUtils
                .getUid(context), "100", "1", new StringCallback() {

            // Errors are ignored, so the list keeps whatever visibility the layout gave it.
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
                                // More than 5 collections fixes the list height at 500 px so that
                                // it scrolls; for example, 8 entries give 500 px and 3 entries
                                // give wrap-content height.
                                if (bean.getData().getList().size() > 5) {
                                    // 超过5项时固定列表高度
                                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

                                    layoutParams.height = 500;

                                    listView.setLayoutParams(layoutParams);
                                } else {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    listView.setLayoutParams(layoutParams);
                                }
                                // The adapter is filled only after the height is set, inside the
                                // same delayed run.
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
     * Shows only while context is a live Activity that is not finishing. After a dismiss, context
     * is null, so this becomes a no-op.
     */
    public void show() {

        if (dialog != null && context != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

}
