/*
 * Builds a small dialog for an ad's close button, pinned to the top right of the window at a given
 * vertical offset. One choice dismisses it and calls the listener set through addClickConfirm; the
 * other dismisses it, records report details for the ad and opens ReportActivity. builder must be
 * called before show, since show uses the dialog that builder creates.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.quaneza.R;
import com.quaneza.ui.ReportActivity;

/**
 * The menu of an ad's close button, at its height on screen: 不感兴趣 (the caller drops the ad) or
 * 举报 (ReportActivity for ad adid, report type 3).
 */
public class AdDialog {

    private final Context context;
    private final String adid;
    private Dialog dialog;
    private OnConfirmListener confirmListener;

    public AdDialog(Context context, String adid) {
        this.context = context;
        this.adid = adid;
    }

    /**
     * screenY is measured down from the top of the window because of the TOP gravity set below.
     */
    public AdDialog builder(int screenY) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ad, null);
        view.findViewById(R.id.tv_uninterested_ad).setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so the caller can remove the ad from
            // its list right away.
            dialog.dismiss();
            if (confirmListener != null) confirmListener.onClick();
        });
        view.findViewById(R.id.tv_report_ad).setOnClickListener(v -> {
            dialog.dismiss();
            // The report details are stored before ReportActivity is started.
            ReportUtils.setReportInfo("0", adid, "3");
            context.startActivity(new Intent(context, ReportActivity.class));
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.y = screenY;
        dialog.getWindow().setAttributes(lp);
        return this;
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
