// Stand-in for the Qupai recorder SDK's RecorderCallback (not rebuilt): how the recorder reports back.
package com.duanqu.qupai.minisdk;

public interface RecorderCallback {
    void onError(RecorderInterface.ReturnCode error);

    /** The session was written to project.json in the temp path. */
    void OnCompletion();

    /** Total recorded time in ms. */
    void onProgress(long timestamp);

    /** A part was closed; its length in ms. */
    void onPartCompletion(long duration);

    void poorCpu();
}
