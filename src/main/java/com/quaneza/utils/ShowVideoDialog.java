/*
 * Shows a dialog docked to the bottom that holds a square video player, which starts playing a
 * fixed video as soon as builder() runs. builder() inflates the layout, sizes the player box,
 * loads the video and thumbnail, and only then creates the dialog. So builder() must come before
 * setCancelable, setCanceledOnTouchOutside, show and dismiss, which all use the dialog.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShowVideoDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private ImageView txt_cancel;
    private JCVideoPlayerStandardShowTitleAfterFullscreen videoPlayer;
    private AutoRelativeLayout video_layout;


    public ShowVideoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ShowVideoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.show_video, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // Playback starts here, before the dialog has been created or shown.
        init(view);
        setData("", "");

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    private OnConfirmListener confirmListener;

    private void init(View v) {
        videoPlayer = (JCVideoPlayerStandardShowTitleAfterFullscreen) v.findViewById(R.id.video);
        video_layout = (AutoRelativeLayout) v.findViewById(R.id.video_layout);
        txt_cancel = (ImageView) v.findViewById(R.id.img_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Makes the box square, with both sides equal to the display width: 1080 by 1080 on a
        // screen 1080 pixels wide.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout
                .LayoutParams(display.getWidth(), display.getWidth());
        video_layout.setLayoutParams(layoutParams);
    }

    /**
     * Loads a fixed video address into the player, loads a fixed thumbnail through Glide, then
     * simulates a tap on the start button to begin playback.
     */
    private void setData(String url, String imgUrl) {

        String videoUrl = "http://video.cdn.qupai.me/younaoren2016/db0271ba-a6bf-4a06-9567-d86f8745e0fc.mp4?auth_key=1481730560-0-1553-bca0f0d1058e7a15cf73ded3dc721d60";
        String videoImg = "http://img4.jiecaojingxuan.com/2016/8/18/ccd86ca1-66c7-4331-9450-a3b7f765424a.png";
        videoPlayer.setUp(videoUrl, "00:00", 0, "");
        Glide.with(context).load(videoImg).into(videoPlayer.thumbImageView);
        videoPlayer.startButton.performClick();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ShowVideoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShowVideoDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Unlike ShareNormalDialog.show(), this makes no context check before showing.
     */
    public void show() {
        dialog.show();
    }

    public interface OnConfirmListener {
        void onClick(String str);
    }

}
