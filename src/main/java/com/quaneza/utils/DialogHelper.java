/*
 * Creates, without showing, a ProgressDialog with a message and a flag for whether the user can
 * cancel it.
 */
package com.quaneza.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelper {
    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
