/*
 * The outer class has no members; only its static nested DataBean holds state: a list of ListBean
 * rows, each carrying one labelcontent string.
 */
package com.quaneza.beans;

import java.util.List;

public class LabelBean {
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String labelcontent;

            public String getLabelcontent() { return labelcontent; }
            public void setLabelcontent(String labelcontent) { this.labelcontent = labelcontent; }
        }
    }
}
