package com.quaneza.beans;

import java.util.List;

public class LabelBean {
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
