/*
 * Describes one file entry with an int detailid and string fields for names, paths, a cover, a
 * time, flags and a type. It implements Serializable and overrides toString to emit JSON through
 * fastjson, so the string form of an instance can be parsed back into this type. SubjectBean,
 * SubjectTypeListBean and SingleBean all hold instances of it.
 */
package com.quaneza.beans;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Serializable lets instances pass through Java object serialization; with no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding or removing a field changes it.
 */
public class SubjectDetailBean implements Serializable {
    private String collectionFlag;
    /**
     * The only numeric field: it reads as 0 until set, while every other field reads as null.
     */
    private int detailid;
    private String filecover;
    private String filedescribe;
    private String filename;
    private String filepath;
    private String filetime;
    private String fileurl;
    private String isdefault;
    private String localLrc;
    private String localMusic;
    private String localPath;
    private String newflag;
    private String type;

    public String getCollectionFlag() { return collectionFlag; }
    public void setCollectionFlag(String collectionFlag) { this.collectionFlag = collectionFlag; }
    public int getDetailid() { return detailid; }
    public void setDetailid(int detailid) { this.detailid = detailid; }
    public String getFilecover() { return filecover; }
    public void setFilecover(String filecover) { this.filecover = filecover; }
    public String getFiledescribe() { return filedescribe; }
    public void setFiledescribe(String filedescribe) { this.filedescribe = filedescribe; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getFilepath() { return filepath; }
    public void setFilepath(String filepath) { this.filepath = filepath; }
    public String getFiletime() { return filetime; }
    public void setFiletime(String filetime) { this.filetime = filetime; }
    public String getFileurl() { return fileurl; }
    public void setFileurl(String fileurl) { this.fileurl = fileurl; }
    public String getIsdefault() { return isdefault; }
    public void setIsdefault(String isdefault) { this.isdefault = isdefault; }
    public String getLocalLrc() { return localLrc; }
    public void setLocalLrc(String localLrc) { this.localLrc = localLrc; }
    public String getLocalMusic() { return localMusic; }
    public void setLocalMusic(String localMusic) { this.localMusic = localMusic; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getNewflag() { return newflag; }
    public void setNewflag(String newflag) { this.newflag = newflag; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /** Read back by JSON.parseObject where a compose session is cached (ComposeMediaInfoJson). */
    @Override
    public String toString() {
        // fastjson builds the text from the public getters, so each field with a getter appears;
        // by default, fields holding null are left out of the output while detailid always
        // appears, even as 0.
        return JSON.toJSONString(this);
    }
}
