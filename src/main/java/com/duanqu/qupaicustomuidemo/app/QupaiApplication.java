package com.duanqu.qupaicustomuidemo.app;

/**
 * The video size of the next recording session; the recorders set it before reading their request.
 */
public class QupaiApplication {
    private static int videoWidth = 480;
    private static int videoHeight = 640;

    public static void initVideoClientInfo(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }
}
