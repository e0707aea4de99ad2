/*
 * Holds one type entry as four strings and an int cateid; SubjectTypeBean keeps a list of these.
 * Each accessor reads or writes its field with no checks.
 */
package com.quaneza.beans;

public class TypeListBean {
    private String category;
    /**
     * Reads as 0 when never set, while the string fields read as null.
     */
    private int cateid;
    private String layout;
    private String typename;
    private String typeurl;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public int getCateid() { return cateid; }
    public void setCateid(int cateid) { this.cateid = cateid; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
    public String getTypename() { return typename; }
    public void setTypename(String typename) { this.typename = typename; }
    public String getTypeurl() { return typeurl; }
    public void setTypeurl(String typeurl) { this.typeurl = typeurl; }
}
