/*
 * Wraps an int status and a data object whose list holds ad entries, each with a picture, a link,
 * two int type codes and a video link. Values pass through the setters unchanged, and nothing here
 * interprets the type codes or checks the strings.
 */
package com.quaneza.beans;

import java.util.List;

public class AdBean {
    private int status;
    /**
     * Null until set, so callers reading getData().getList() need a null check at each level.
     */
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
            private String adpicture;
            /**
             * Both int codes default to 0 when never set, which reads the same as an explicit 0.
             */
            private int adtype;
            private String adurl;
            private int videotype;
            private String videourl;

            public String getAdpicture() { return adpicture; }
            public void setAdpicture(String adpicture) { this.adpicture = adpicture; }
            public int getAdtype() { return adtype; }
            public void setAdtype(int adtype) { this.adtype = adtype; }
            public String getAdurl() { return adurl; }
            public void setAdurl(String adurl) { this.adurl = adurl; }
            public int getVideotype() { return videotype; }
            public void setVideotype(int videotype) { this.videotype = videotype; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
