/*
 * Holds a String status, a message and a DataBean wrapping a list of show entries. Each entry has
 * comment text, a specification, a time, the poster's nick and picture, and a video picture and
 * url.
 */
package com.quaneza.beans;

import java.util.List;
import java.io.Serializable;

public class ShowPersonBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ShowlistBean> showlist;

        public List<ShowlistBean> getShowlist() { return showlist; }
        public void setShowlist(List<ShowlistBean> showlist) { this.showlist = showlist; }

        /**
         * Only this nested type implements Serializable, not the outer bean or DataBean, so only
         * single entries can be serialized on their own. It declares no serialVersionUID, so the
         * JVM derives one from the class shape, and adding or changing fields breaks reading of
         * entries serialized before the change.
         */
        public static class ShowlistBean implements Serializable {
            private String evaluatecontent;
            private String specification;
            private String time;
            private String usernick;
            private String userpic;
            private String videopic;
            /**
             * ShowVideoBean's ShowdetailsBean has the same seven fields but is a separate class
             * that is not Serializable.
             */
            private String videourl;

            public String getEvaluatecontent() { return evaluatecontent; }
            public void setEvaluatecontent(String evaluatecontent) { this.evaluatecontent = evaluatecontent; }
            public String getSpecification() { return specification; }
            public void setSpecification(String specification) { this.specification = specification; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
