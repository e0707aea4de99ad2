/*
 * Wraps a status, a message and a list of gambit entries, each holding content text and a long
 * createtime.
 */
package com.quaneza.beans;

import java.util.List;

public class CommunityGambitBean {
    private int status;
    private String message;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * Null until set; the list keeps whatever order the setter received, with no sorting by
         * createtime.
         */
        private List<GambitBean> gambitList;

        public List<GambitBean> getGambitList() { return gambitList; }
        public void setGambitList(List<GambitBean> gambitList) { this.gambitList = gambitList; }

        public static class GambitBean {
            private String content;
            /**
             * Stored and returned unchanged, and this class attaches no unit or time zone to it.
             */
            private long createtime;

            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public long getCreatetime() { return createtime; }
            public void setCreatetime(long createtime) { this.createtime = createtime; }
        }
    }
}
