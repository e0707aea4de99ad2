/*
 * Holds an int status, a message and a DataBean listing ListBean rows; each row mixes a long, an
 * int and four strings. Getters return stored references, so the list is shared with its setter's
 * caller.
 */
package com.quaneza.beans;

import java.util.List;

public class MinsNumBean {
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
         * Null until setList runs; a null list and an empty one are distinct states, and callers
         * must handle both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * A 64-bit long, so values past Integer.MAX_VALUE (2147483647) still fit; it reads 0
             * when unset.
             */
            private long attentiontime;
            /**
             * Primitive int, so an unset value reads 0 and cannot be told from a real 0.
             */
            private int attentiontype;
            private String attid;
            private String describe;
            private String name;
            private String picture;

            public long getAttentiontime() { return attentiontime; }
            public void setAttentiontime(long attentiontime) { this.attentiontime = attentiontime; }
            public int getAttentiontype() { return attentiontype; }
            public void setAttentiontype(int attentiontype) { this.attentiontype = attentiontype; }
            public String getAttid() { return attid; }
            public void setAttid(String attid) { this.attid = attid; }
            public String getDescribe() { return describe; }
            public void setDescribe(String describe) { this.describe = describe; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPicture() { return picture; }
            public void setPicture(String picture) { this.picture = picture; }
        }
    }
}
