/*
 * Holds a title and a list of DataBean entries, each one tag string; unlike most sibling beans,
 * data here is a list rather than a single object.
 */
package com.quaneza.beans;

import java.util.List;

public class ShopTagBean {
    private String title;
    private List<DataBean> data;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String tag;

        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
    }
}
