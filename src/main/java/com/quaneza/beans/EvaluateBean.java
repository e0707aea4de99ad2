/*
 * Holds a status and a data object with a total evaluateCount plus a list of entries. Each entry
 * has content, a long time, the user's picture, id and nick, and the entry's own id. The count and
 * the list are separate fields, so nothing here forces the count to equal the list's size.
 */
package com.quaneza.beans;

import java.util.List;

public class EvaluateBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * A String, so comparing it with list.size() needs Integer.parseInt first; with "25"
         * against a page of 10 entries, the values differ and neither is adjusted.
         */
        private String evaluateCount;
        private List<ListBean> list;

        public String getEvaluateCount() { return evaluateCount; }
        public void setEvaluateCount(String evaluateCount) { this.evaluateCount = evaluateCount; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String evaluateContent;
            private long evaluateTime;
            private String userPic;
            private int userid;
            private String usernick;
            /**
             * An int that defaults to 0 until set.
             */
            private int videoevaluateid;

            public String getEvaluateContent() { return evaluateContent; }
            public void setEvaluateContent(String evaluateContent) { this.evaluateContent = evaluateContent; }
            public long getEvaluateTime() { return evaluateTime; }
            public void setEvaluateTime(long evaluateTime) { this.evaluateTime = evaluateTime; }
            public String getUserPic() { return userPic; }
            public void setUserPic(String userPic) { this.userPic = userPic; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public int getVideoevaluateid() { return videoevaluateid; }
            public void setVideoevaluateid(int videoevaluateid) { this.videoevaluateid = videoevaluateid; }
        }
    }
}
