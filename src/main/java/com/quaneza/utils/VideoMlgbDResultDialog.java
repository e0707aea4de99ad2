/*
 * Shows a dialog with a title and one confirm button. builder() must run first, since it creates
 * the view and the Dialog that setTitle and show use. The listener is read only when the button is
 * tapped, so addClickConfirm may be called before or after builder.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaneza.R;

/**
 * The ending of a branching video: its text and 再看一次 (watch again from the start).
 */
public class VideoMlgbDResultDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private OnConfirmListener confirmListener;

    public VideoMlgbDResultDialog(Context context) {
        this.context = context;
    }

    public VideoMlgbDResultDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_mlgb_d_result, null);
        titleText = (TextView) view.findViewById(R.id.tv_title_mlgb_result);
        // The dialog is dismissed before the listener runs, so the listener always sees it closed.
        view.findViewById(R.id.tv_confirm_mlgb_result).setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) confirmListener.onClick();
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Returns false before builder() has run, as well as when the dialog is hidden.
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void show() {
        dialog.show();
    }

    public void addClickConfirm(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
