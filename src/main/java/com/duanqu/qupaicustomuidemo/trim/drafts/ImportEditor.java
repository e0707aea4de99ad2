package com.duanqu.qupaicustomuidemo.trim.drafts;

public class ImportEditor {

    /** How a local video list reports back. */
    public interface ImportListener {
        /** The scan is done; whether it found any video. */
        void onCompelete(boolean isHasVideo);

        void onPlayCurrent(String path);

        void onVideoSort();
    }
}
