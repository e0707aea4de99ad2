// Stand-in for the Aliyun short-video SDK's AliyunVideoParam (not rebuilt): the output settings of an import.
package com.aliyun.struct.common;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    public VideoQuality videoQuality;
    public boolean hwAutoSize;
    public ScaleMode scaleMode;
    public int bitrate, frameRate, outputWidth, outputHeight;

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setHWAutoSize(boolean hwAutoSize) {
        this.hwAutoSize = hwAutoSize;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }
}
