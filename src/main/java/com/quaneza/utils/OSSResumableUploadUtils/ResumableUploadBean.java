package com.quaneza.utils.OSSResumableUploadUtils;

/** One upload: the address the file has once uploaded. */
public class ResumableUploadBean {
    private final String ossUrl;

    public ResumableUploadBean(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssUrl() { return ossUrl; }
}
