/*
 * Holds one item of a video compose list: file, thumbnail and mime type, trim times and duration,
 * template details, and edit state such as cropping and rotation. Items come from the full
 * constructor or from an importer MediaInfo, and are then changed through setters. toString writes
 * the item as JSON through fastjson, which reads it via the getters; the no-argument constructor
 * and setters let JSON.parseObject rebuild it.
 */
package com.quaneza.ui.videocompose;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.importer.media.MediaInfo;

public class ComposeMediaInfo {
    private String filePath;
    private String thumbnailPath;
    private String mimeType;
    /**
     * endTime, cropped and rotation are not set by either constructor. They start at 0, false and
     * 0 until a setter changes them.
     */
    private long startTime;
    private long endTime;
    private int duration;
    private int itemType;
    private boolean video;
    private String musicPath;
    private String lrcPath;
    private int detailid;
    private String fileName;
    private boolean externalTransition;
    private String isdefault;
    private boolean cropped;
    private int rotation;

    /**
     * fastjson builds instances through this constructor and then fills them with the setters when
     * parsing.
     */
    public ComposeMediaInfo() {
    }

    public ComposeMediaInfo(String filePath, String thumbnailPath, String mimeType, String title, long startTime, int duration,
                            int id, long addTime, boolean isSquare, int type, int itemType, boolean isVideo, String musicPath,
                            String lrcPath, int detailid, String fileName, boolean isExternalTransition, String isdefault) {
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
        this.startTime = startTime;
        this.duration = duration;
        this.itemType = itemType;
        this.video = isVideo;
        this.musicPath = musicPath;
        this.lrcPath = lrcPath;
        this.detailid = detailid;
        this.fileName = fileName;
        this.externalTransition = isExternalTransition;
        this.isdefault = isdefault;
    }

    /** An item picked in the media importer: not a template slot (detailid -1, isdefault "0"). */
    public ComposeMediaInfo(MediaInfo info, int itemType) {
        // video is true only for a non-null mime type starting with "video". For example,
        // "video/mp4" gives true, while "image/jpeg" or null gives false. fileName takes the
        // title, startTime is 0, and the music and lyrics paths are empty strings.
        this(info.filePath, info.thumbnailPath, info.mimeType, info.title, 0, info.duration, 0, 0, false, 0, itemType,
                info.mimeType != null && info.mimeType.startsWith("video"), "", "", -1, info.title, false, "0");
    }

    /**
     * The JSON property names come from these accessors. For example, isVideo yields "video" and
     * getIsdefault yields "isdefault", so renaming one changes the cached JSON and breaks reading
     * back older data.
     */
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getThumbnailPath() { return thumbnailPath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public String getMusicPath() { return musicPath; }
    public void setMusicPath(String musicPath) { this.musicPath = musicPath; }
    public String getLrcPath() { return lrcPath; }
    public void setLrcPath(String lrcPath) { this.lrcPath = lrcPath; }
    public int getDetailid() { return detailid; }
    public void setDetailid(int detailid) { this.detailid = detailid; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public boolean isExternalTransition() { return externalTransition; }
    public void setExternalTransition(boolean externalTransition) { this.externalTransition = externalTransition; }
    public String getIsdefault() { return isdefault; }
    public void setIsdefault(String isdefault) { this.isdefault = isdefault; }
    public boolean isCropped() { return cropped; }
    public void setCropped(boolean cropped) { this.cropped = cropped; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }

    /** Read back by JSON.parseObject where a compose session is cached (ComposeMediaInfoJson). */
    @Override
    public String toString() {
        // Every call serializes all properties, so the output grows with the path strings and is
        // not a short label.
        return JSON.toJSONString(this);
    }
}
