// Stand-in for the Aliyun short-video SDK's AliyunIImport (not rebuilt): collects clips into a project configuration.
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    /** end 0 means to the end of the video; times in ms. */
    void addVideo(String path, long startTime, long endTime, long overlapDuration, AliyunDisplayMode mode);

    void addImage(String path, long startTime, long duration, AliyunDisplayMode mode);

    /** The path of the project file written, or "" when nothing could be written. */
    String generateProjectConfigure();
}
