// Stand-in for the Aliyun short-video UI library's VideoThemeResultBean (not rebuilt): the event a recording posts with its video.
package com.aliyun.quview;

public class VideoThemeResultBean {
    private int from, rotation, detailid;
    private String video_path;
    private long duration;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    /** In µs; Integer.MAX_VALUE when unknown. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getDetailid() {
        return detailid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }
}
