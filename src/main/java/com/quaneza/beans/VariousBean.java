/*
 * Wraps an int status and a DataBean listing ListBean entries, each with int variousid, videoid
 * and videotype and a variousname string. The list is null until setList runs and is returned
 * without copying.
 */
package com.quaneza.beans;

import java.util.List;

public class VariousBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private int variousid;
            private String variousname;
            /**
             * videoid and videotype are ints, like the fields of the same names in
             * TeleplayBean.DataBean, and each reads as 0 when unset.
             */
            private int videoid;
            private int videotype;

            public int getVariousid() { return variousid; }
            public void setVariousid(int variousid) { this.variousid = variousid; }
            public String getVariousname() { return variousname; }
            public void setVariousname(String variousname) { this.variousname = variousname; }
            public int getVideoid() { return videoid; }
            public void setVideoid(int videoid) { this.videoid = videoid; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
        }
    }
}
