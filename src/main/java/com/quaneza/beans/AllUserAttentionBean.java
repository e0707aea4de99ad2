/*
 * Holds a status, a message and a list of entries, each pairing a useraccount and videoid with a
 * name, describe text, picture, vote count and voteflag. All members are plain stored values, and
 * getters return exactly what the setters received. The list is kept by reference, so later
 * changes made through that list object show through getList.
 */
package com.quaneza.beans;

import java.util.List;

public class AllUserAttentionBean {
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
         * Null until setList is called, so an empty list and a missing list are different states
         * here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String attid;
            private String describe;
            private String name;
            private String picture;
            private String useraccount;
            private String videoid;
            /**
             * An int, unlike the string ids beside it; it defaults to 0, and this class does not
             * tie it to voteflag in any way.
             */
            private int votecount;
            private String voteflag;

            public String getAttid() { return attid; }
            public void setAttid(String attid) { this.attid = attid; }
            public String getDescribe() { return describe; }
            public void setDescribe(String describe) { this.describe = describe; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPicture() { return picture; }
            public void setPicture(String picture) { this.picture = picture; }
            public String getUseraccount() { return useraccount; }
            public void setUseraccount(String useraccount) { this.useraccount = useraccount; }
            public String getVideoid() { return videoid; }
            public void setVideoid(String videoid) { this.videoid = videoid; }
            public int getVotecount() { return votecount; }
            public void setVotecount(int votecount) { this.votecount = votecount; }
            public String getVoteflag() { return voteflag; }
            public void setVoteflag(String voteflag) { this.voteflag = voteflag; }
        }
    }
}
