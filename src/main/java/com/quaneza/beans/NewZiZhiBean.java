/*
 * Holds an int status, a message and a DataBean list of ListBeanX rows, each extending
 * VideoTypeZiZhiListBean's VideolistBean row.
 */
package com.quaneza.beans;

import java.util.List;

public class NewZiZhiBean {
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
        private List<ListBeanX> list;

        public List<ListBeanX> getList() { return list; }
        public void setList(List<ListBeanX> list) { this.list = list; }

        /**
         * Adds one list field to the inherited row and can be passed wherever a VideolistBean is
         * expected. pasteradlist is stored by reference and reads null until set.
         */
        public static class ListBeanX extends VideoTypeZiZhiListBean.DataBean.VideolistBean {
            private List<PasteradBean> pasteradlist;

            public List<PasteradBean> getPasteradlist() { return pasteradlist; }
            public void setPasteradlist(List<PasteradBean> pasteradlist) { this.pasteradlist = pasteradlist; }
        }
    }
}
