package com.aliyun.demo.recorder.util;

/**
 * The recorder's beauty settings: the server's values (CommonTools.getServerConfig) or the defaults.
 */
public class RecordConstants {
    /** Defaults, in the order red, smooth, white, eye, face, jaw. */
    public static final float[] BEAUTY_PARAMS = {0.36f, 0.74f, 0.3f, 0.13f, 0.11f, 0.1f};
    public static float BEAUTY_RED = BEAUTY_PARAMS[0];
    public static float BEAUTY_SMOOTH = BEAUTY_PARAMS[1];
    public static float BEAUTY_WHITE = BEAUTY_PARAMS[2];
    public static float BEAUTY_EYE = BEAUTY_PARAMS[3];
    public static float BEAUTY_FACE = BEAUTY_PARAMS[4];
    public static float BEAUTY_JAW = BEAUTY_PARAMS[5];
}
