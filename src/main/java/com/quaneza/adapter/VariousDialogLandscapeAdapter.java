package com.quaneza.adapter;

import android.content.Context;

/**
 * The 合辑 rows of VariousDialogListAdapter for the full-screen (landscape) sheet.
 */
public class VariousDialogLandscapeAdapter extends VariousDialogListAdapter {

    public VariousDialogLandscapeAdapter(Context context, int videoId) {
        super(context, videoId);
    }
}
