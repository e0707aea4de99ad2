/*
 * Pairs an int bgId with a title; bgId reads 0 and title null until their setters run.
 */
package com.quaneza.beans;

public class ShareItemBean {
    private int bgId;
    private String title;

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
