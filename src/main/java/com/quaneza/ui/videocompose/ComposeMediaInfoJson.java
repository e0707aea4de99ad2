/*
 * A plain data holder that groups a compose list with its background-music ratio, subject, music
 * path, theme, example, description, activity and free flag. It can be filled all at once through
 * the full constructor, or field by field through the no-argument constructor and the getter and
 * setter pairs. toString renders every field in a brace-delimited key:value form.
 */
package com.quaneza.ui.videocompose;

import com.quaneza.beans.SubjectDetailBean;

import java.util.List;

public class ComposeMediaInfoJson {
    private int bgmratio;
    private String subjectid;
    private String musicpath;
    private String themetitle;
    private SubjectDetailBean example;
    private String description;
    /**
     * An object built with the no-argument constructor keeps -1 until setActivityId runs; the full
     * constructor overwrites it with whatever is passed.
     */
    private int activityId = -1;
    private String activityName;
    private boolean isFree;
    /**
     * Both the constructor and setList keep the caller's list by reference, and getList returns
     * that same list.
     */
    private List<ComposeMediaInfo> list;

    public ComposeMediaInfoJson() {
    }

    /**
     * The argument order differs from the field order: list comes first, and bgmratio second.
     */
    public ComposeMediaInfoJson(List<ComposeMediaInfo> list, int bgmratio, String subjectid, String musicpath, String themetitle, SubjectDetailBean example, String description, int activityId, String activityName, boolean isFree) {
        this.list = list;
        this.bgmratio = bgmratio;
        this.subjectid = subjectid;
        this.musicpath = musicpath;
        this.themetitle = themetitle;
        this.example = example;
        this.description = description;
        this.activityId = activityId;
        this.activityName = activityName;
        this.isFree = isFree;
    }

    public List<ComposeMediaInfo> getList() {
        return list;
    }

    public void setList(List<ComposeMediaInfo> list) {
        this.list = list;
    }

    public int getBgmratio() {
        return bgmratio;
    }

    public void setBgmratio(int bgmratio) {
        this.bgmratio = bgmratio;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getMusicpath() {
        return musicpath;
    }

    public void setMusicpath(String musicpath) {
        this.musicpath = musicpath;
    }

    public String getThemetitle() {
        return themetitle;
    }

    public void setThemetitle(String themetitle) {
        this.themetitle = themetitle;
    }

    public SubjectDetailBean getExample() {
        return example;
    }

    public void setExample(SubjectDetailBean example) {
        this.example = example;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * Pairs with isFree() for the boolean field isFree.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    /**
     * Keys are unquoted and strings are single-quoted, so the output is not strict JSON. A null
     * string prints as 'null', and list and example print through their own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "list:" + list +
                ", bgmratio:" + bgmratio +
                ", subjectid:'" + subjectid + '\'' +
                ", musicpath:'" + musicpath + '\'' +
                ", themetitle:'" + themetitle + '\'' +
                ", example:" + example +
                ", description:'" + description + '\'' +
                ", activityId:" + activityId +
                ", activityName:'" + activityName + '\'' +
                ", isFree:" + isFree +
                '}';
    }
}
