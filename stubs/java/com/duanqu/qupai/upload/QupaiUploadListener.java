// Stand-in for the Qupai SDK's QupaiUploadListener (not rebuilt).
package com.duanqu.qupai.upload;

public interface QupaiUploadListener {
    void onUploadProgress(String task, long uploadedBytes, long totalBytes);

    void onUploadError(String task, int errorCode, String msg);

    void onUploadComplte(String task, int code, String msg);
}
