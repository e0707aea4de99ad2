/*
 * Holds a status string and a DataBean that repeats seven of MyOrderBean ListBean's fields,
 * leaving out order_amount. It adds addressman, alladdress, phone and an orderinfo string list,
 * and reuses MyOrderBean's OrdergoodsBean row type directly. Getters return stored references and
 * setters store them uncopied, so lists stay shared with their setter's caller.
 */
package com.quaneza.beans;

import java.util.List;

public class OrderDetailBean {
    /**
     * A String here, so comparisons need equals, not ==.
     */
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Not a subclass of MyOrderBean's ListBean despite the shared field names, so a list row
     * cannot stand in for it; values must be copied over field by field.
     */
    public static class DataBean {
        private String addressman;
        private String alladdress;
        private List<List<String>> apphandle;
        private String auctionid;
        private String auctionname;
        private String auctionpic;
        private String order_id;
        /**
         * Same element type as MyOrderBean ListBean's ordergoods, so one row list can be passed
         * between the two without conversion.
         */
        private List<MyOrderBean.DataBean.ListBean.OrdergoodsBean> ordergoods;
        /**
         * Plain strings in the order given; no structure is imposed, so any reader that indexes it
         * depends on position.
         */
        private List<String> orderinfo;
        private String phone;
        private String statusstr;

        public String getAddressman() { return addressman; }
        public void setAddressman(String addressman) { this.addressman = addressman; }
        public String getAlladdress() { return alladdress; }
        public void setAlladdress(String alladdress) { this.alladdress = alladdress; }
        public List<List<String>> getApphandle() { return apphandle; }
        public void setApphandle(List<List<String>> apphandle) { this.apphandle = apphandle; }
        public String getAuctionid() { return auctionid; }
        public void setAuctionid(String auctionid) { this.auctionid = auctionid; }
        public String getAuctionname() { return auctionname; }
        public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
        public String getAuctionpic() { return auctionpic; }
        public void setAuctionpic(String auctionpic) { this.auctionpic = auctionpic; }
        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
        public List<MyOrderBean.DataBean.ListBean.OrdergoodsBean> getOrdergoods() { return ordergoods; }
        public void setOrdergoods(List<MyOrderBean.DataBean.ListBean.OrdergoodsBean> ordergoods) { this.ordergoods = ordergoods; }
        public List<String> getOrderinfo() { return orderinfo; }
        public void setOrderinfo(List<String> orderinfo) { this.orderinfo = orderinfo; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getStatusstr() { return statusstr; }
        public void setStatusstr(String statusstr) { this.statusstr = statusstr; }
    }
}
