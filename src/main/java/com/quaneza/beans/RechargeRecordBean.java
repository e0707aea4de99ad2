/*
 * Holds an int status, a message and a DataBean wrapping a list of records; each record is a money
 * amount, a time and a status text, all stored as strings.
 */
package com.quaneza.beans;

import java.util.List;

public class RechargeRecordBean {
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
         * The list is null until set, so a caller must check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * money and time are text, and statusstr is a ready-made label; nothing here parses,
             * formats or maps them.
             */
            private String money;
            private String time;
            private String statusstr;

            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getStatusstr() { return statusstr; }
            public void setStatusstr(String statusstr) { this.statusstr = statusstr; }
        }
    }
}
