/*
 * Holds an int status, a message and a DataBean that carries one InfoBean and a list of the
 * top-level RewardUserBean type, each kept behind plain getters and setters.
 */
package com.quaneza.beans;

import java.util.List;

public class RewardListBean {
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
         * info and list are independent fields, and nothing here checks that info's userid or
         * rownum matches any entry in list.
         */
        private InfoBean info;
        private List<RewardUserBean> list;

        public InfoBean getInfo() { return info; }
        public void setInfo(InfoBean info) { this.info = info; }
        public List<RewardUserBean> getList() { return list; }
        public void setList(List<RewardUserBean> list) { this.list = list; }

        /**
         * Has the same fields as RewardUserBean except updownflag, but it is a separate class with
         * no shared parent, so one cannot be passed where the other is expected.
         */
        public static class InfoBean {
            /**
             * money is text, while rownum, userid and usertype are int and read as 0 when unset.
             */
            private String money;
            private int rownum;
            private int userid;
            private String usernick;
            private String userpic;
            private int usertype;

            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public int getRownum() { return rownum; }
            public void setRownum(int rownum) { this.rownum = rownum; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
            public int getUsertype() { return usertype; }
            public void setUsertype(int usertype) { this.usertype = usertype; }
        }
    }
}
