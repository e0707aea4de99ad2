/*
 * Holds an int status, a message and a Data object wrapping a list of RelevantUser entries, each
 * an int user id plus a nickname string and a picture string.
 */
package com.quaneza.beans;

import java.util.List;

public class RelevantUserBean {
    private int status;
    private String message;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /**
     * The nested types are named Data and RelevantUser rather than the DataBean and ListBean names
     * most sibling beans use, so references to them must use these names.
     */
    public static class Data {
        private List<RelevantUser> list;

        public List<RelevantUser> getList() { return list; }
        public void setList(List<RelevantUser> list) { this.list = list; }

        public static class RelevantUser {
            /**
             * userid is int, so an entry with no id reads as 0 rather than null.
             */
            private int userid;
            private String usernick;
            private String userpic;

            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
        }
    }
}
