package com.quaneza.utils;

import android.content.Intent;

/** A recorder's result: the video path, its thumbnails and its duration in nanoseconds. */
public class RecordResult {
    private final Intent intent;

    public RecordResult(Intent intent) {
        this.intent = intent;
    }

    public String getPath() { return intent.getStringExtra("path"); }

    public String[] getThumbnail() { return intent.getStringArrayExtra("thumbnail"); }

    public long getDuration() { return intent.getLongExtra("duration", 0); }
}
