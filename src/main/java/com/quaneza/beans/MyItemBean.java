/*
 * Holds an image id, two strings and a type code. Both ints read 0 until set, so a zero imgId or
 * type cannot be told from an unset one.
 */
package com.quaneza.beans;

public class MyItemBean {
    private int imgId;
    private String right_text;
    private String title;
    private int type;

    public int getImgId() { return imgId; }
    public void setImgId(int imgId) { this.imgId = imgId; }
    public String getRight_text() { return right_text; }
    public void setRight_text(String right_text) { this.right_text = right_text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
