package com.duanqu.qupaicustomuidemo.editor;

/**
 * A downloaded resource, one row of the local database: for music, localPath is the folder with its .mp3 and .lrc.
 */
public class VideoEditResources {
    private long id;
    private String name;
    private String localPath;
    private int resourceType;
    private int recommend;

    public VideoEditResources() {
    }

    public VideoEditResources(long id, String name, String localPath, int resourceType, int recommend) {
        this.id = id;
        this.name = name;
        this.localPath = localPath;
        this.resourceType = resourceType;
        this.recommend = recommend;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }
}
