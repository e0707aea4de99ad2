/*
 * Mutable holder for one video row; LocalVideoGenerator fills the id, path, duration and size from
 * MediaStore, and ImportActivity reads them back on a pick.
 */
package com.duanqu.qupaicustomuidemo.trim.drafts;

public class VideoInfoBean {
    private String thumbnailPath;
    private int type;
    private long origId;
    /**
     * Holds the value of MediaStore's DURATION column, which is in milliseconds; an int holds up
     * to about 24 days.
     */
    private int duration;
    private String filePath;
    private int width;
    private int height;

    public String getThumbnailPath() { return thumbnailPath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getOrigId() { return origId; }
    public void setOrigId(long origId) { this.origId = origId; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
