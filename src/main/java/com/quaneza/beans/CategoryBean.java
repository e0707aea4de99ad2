/*
 * Wraps a status, a message and a data object holding a list of TypeListBean labels.
 */
package com.quaneza.beans;

import java.util.List;

public class CategoryBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * The field is named labelList while its element type is TypeListBean; getLabelList
         * returns null until set.
         */
        private List<TypeListBean> labelList;

        public List<TypeListBean> getLabelList() { return labelList; }
        public void setLabelList(List<TypeListBean> labelList) { this.labelList = labelList; }
    }
}
