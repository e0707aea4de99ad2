/*
 * Shows a question with one text button per branch and an optional back-to-start view. builder()
 * must run first, because it creates the views and the Dialog that every other method uses except
 * isShow and the listener setters. Tapping a choice passes its bean to the confirm listener and
 * leaves the dialog open. Tapping the first view dismisses the dialog, then calls the first
 * listener. Both listeners are read at tap time, so they can be set in any order.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.VideoInfoBean;

import java.util.List;

/**
 * The choice at the end of a branching video: the question, one button a branch (its sharename),
 * and 回到开头 when shown.
 */
public class VideoMlgbDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private LinearLayout choiceLayout;
    private View firstView;
    private OnConfirmListener confirmListener;
    private OnFirstListener firstListener;

    public VideoMlgbDialog(Context context) {
        this.context = context;
    }

    public VideoMlgbDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_mlgb, null);
        titleText = (TextView) view.findViewById(R.id.tv_title_mlgb);
        choiceLayout = (LinearLayout) view.findViewById(R.id.ll_choice_mlgb);
        firstView = view.findViewById(R.id.tv_first_mlgb);
        firstView.setOnClickListener(v -> {
            dialog.dismiss();
            if (firstListener != null) firstListener.onClick();
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setAdapterData(List<VideoInfoBean.DataBean.TaozhuangBean> list) {
        // The old buttons are removed first, so a second call replaces the choices instead of
        // adding to them; a null list leaves no choices.
        choiceLayout.removeAllViews();
        if (list == null) return;
        // Each lambda captures its own final bean, so every button reports its own branch.
        for (final VideoInfoBean.DataBean.TaozhuangBean bean : list) {
            TextView choice = new TextView(context);
            // These padding values are raw pixels, not dp.
            choice.setPadding(30, 20, 30, 20);
            choice.setText(bean.getSharename());
            // A choice does not close the dialog; the caller must call dismiss() if it should
            // close.
            choice.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onClick(bean);
            });
            choiceLayout.addView(choice);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * GONE takes the view out of the layout, while VISIBLE shows it again.
     */
    public void showFirstImg() {
        firstView.setVisibility(View.VISIBLE);
    }

    public void hideFirstImg() {
        firstView.setVisibility(View.GONE);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void addClickConfirm(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void addFirstConfirm(OnFirstListener listener) {
        firstListener = listener;
    }

    public interface OnConfirmListener {
        void onClick(VideoInfoBean.DataBean.TaozhuangBean bean);
    }

    public interface OnFirstListener {
        void onClick();
    }
}
