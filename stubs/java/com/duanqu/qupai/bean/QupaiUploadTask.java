// Stand-in for the Qupai SDK's QupaiUploadTask (not rebuilt): what one upload carries.
package com.duanqu.qupai.bean;

import java.io.File;

public class QupaiUploadTask {
    public final String id, token, space, tags, description;
    public final File file, thumb;
    public final int share;

    public QupaiUploadTask(String id, File file, File thumb, String token, String space, int share, String tags, String description) {
        this.id = id;
        this.file = file;
        this.thumb = thumb;
        this.token = token;
        this.space = space;
        this.share = share;
        this.tags = tags;
        this.description = description;
    }
}
