/*
 * Builds every video session client from the current static size in QupaiApplication and a fixed
 * rate cap, and ignores the given context and data. initVideoClientInfo must run before a session
 * is created to change the size; otherwise 480 by 640 is used.
 */
package com.duanqu.qupaicustomuidemo.engine.session;

import android.content.Context;

import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupaicustomuidemo.app.QupaiApplication;

import java.io.Serializable;

public class VideoSessionClientFactoryImpl implements SessionClientFactory {
    /** Encoder bitrate limit in bits per second. */
    private static final int MAX_RATE = 2000 * 1000;

    @Override
    public VideoSessionClient createSessionClient(Context context, Serializable data) {
        return new VideoSessionClient(QupaiApplication.getVideoWidth(), QupaiApplication.getVideoHeight(), MAX_RATE);
    }
}
