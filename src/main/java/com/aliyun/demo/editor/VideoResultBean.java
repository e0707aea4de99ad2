/*
 * Mutable data holder describing one video result: paths for the video and its thumbnail, pixel
 * width and height, duration, size, rotation, type, activity and theme identifiers, and a few
 * flags. Each field is private and reached only through a matching getter and setter, with no
 * validation or derived values, so whatever a caller stores comes back unchanged. Implementing
 * Serializable lets an instance travel as one object through Java serialization. Fields never set
 * keep Java defaults: null for strings, 0 for numbers and false for booleans.
 */
package com.aliyun.demo.editor;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure; adding, removing or retyping a field changes it and makes previously serialized
 * instances fail to deserialize into the new class.
 */
public class VideoResultBean implements Serializable {

    private String thumb_path;
    private long duration;
    private int video_h;
    private int type;
    private String video_path;
    private int video_w;
    private String activity_id;
    private String activity_name;
    private double video_size;
    private int actIdFromActDetail;
    private String actNameFromActDetail;
    /**
     * Stored as isFree but exposed as the JavaBean property "free" through isFree() and setFree();
     * isFenzhongxiu below follows the same pattern.
     */
    private boolean isFree;
    private String themeId;
    private String firstTempVideoPath;
    private boolean firstTempIsVideo;

    /**
     * This accessor pair sits above its backing field, declared further down; field order has no
     * effect in Java.
     */
    public boolean isFenzhongxiu() {
        return isFenzhongxiu;
    }

    public void setFenzhongxiu(boolean fenzhongxiu) {
        isFenzhongxiu = fenzhongxiu;
    }

    private boolean isFenzhongxiu;
    private int rotation;   //视频旋转角度

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public double getVideo_size() {
        return video_size;
    }

    public void setVideo_size(double video_size) {
        this.video_size = video_size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideo_w() {
        return video_w;
    }

    public void setVideo_w(int video_w) {
        this.video_w = video_w;
    }

    public int getVideo_h() {
        return video_h;
    }

    public void setVideo_h(int video_h) {
        this.video_h = video_h;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getActIdFromActDetail() {
        return actIdFromActDetail;
    }

    public void setActIdFromActDetail(int actIdFromActDetail) {
        this.actIdFromActDetail = actIdFromActDetail;
    }

    public String getActNameFromActDetail() {
        return actNameFromActDetail;
    }

    public void setActNameFromActDetail(String actNameFromActDetail) {
        this.actNameFromActDetail = actNameFromActDetail;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getFirstTempVideoPath() {
        return firstTempVideoPath;
    }

    public void setFirstTempVideoPath(String firstTempVideoPath) {
        this.firstTempVideoPath = firstTempVideoPath;
    }

    public boolean isFirstTempIsVideo() {
        return firstTempIsVideo;
    }

    public void setFirstTempIsVideo(boolean firstTempIsVideo) {
        this.firstTempIsVideo = firstTempIsVideo;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

}
