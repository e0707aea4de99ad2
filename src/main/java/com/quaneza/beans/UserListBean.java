/*
 * Holds one entry with two ints and four strings, each stored and returned as given.
 */
package com.quaneza.beans;

public class UserListBean {
    private int attentionType;
    private int attentiontime;
    /**
     * attid is a String, unlike the int userid in SoleUserBean.DataBean.UserListBean, a separate
     * class with the same simple name.
     */
    private String attid;
    private String describe;
    private String name;
    private String picture;

    public void setAttentionType(int attentionType) { this.attentionType = attentionType; }
    public void setAttentiontime(int attentiontime) { this.attentiontime = attentiontime; }
    public String getAttid() { return attid; }
    public void setAttid(String attid) { this.attid = attid; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
}
