/*
 * Only the innermost classes hold state. The outer class and DataBean declare no fields, and
 * ListBean carries an order's strings, a list of string lists and a list of OrdergoodsBean rows.
 * OrderDetailBean reuses OrdergoodsBean directly, so changes to its fields reach both classes.
 */
package com.quaneza.beans;

import java.util.List;

public class MyOrderBean {
    /**
     * Declares no fields and only scopes ListBean, which, being static, can be created without any
     * DataBean or MyOrderBean instance.
     */
    public static class DataBean {
        public static class ListBean {
            /**
             * Nested lists with no shape rule: inner lists may differ in length or be null, so
             * readers must bounds-check each level.
             */
            private List<List<String>> apphandle;
            private String auctionid;
            private String auctionname;
            private String auctionpic;
            /**
             * A String, so totals need parsing, and nothing here checks it against the prices and
             * quantities in the ordergoods rows.
             */
            private String order_amount;
            private String order_id;
            /**
             * Stored by reference, so rows added after setOrdergoods appear through getOrdergoods.
             */
            private List<OrdergoodsBean> ordergoods;
            private String statusstr;

            public List<List<String>> getApphandle() { return apphandle; }
            public void setApphandle(List<List<String>> apphandle) { this.apphandle = apphandle; }
            public String getAuctionid() { return auctionid; }
            public void setAuctionid(String auctionid) { this.auctionid = auctionid; }
            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getAuctionpic() { return auctionpic; }
            public void setAuctionpic(String auctionpic) { this.auctionpic = auctionpic; }
            public String getOrder_amount() { return order_amount; }
            public void setOrder_amount(String order_amount) { this.order_amount = order_amount; }
            public String getOrder_id() { return order_id; }
            public void setOrder_id(String order_id) { this.order_id = order_id; }
            public List<OrdergoodsBean> getOrdergoods() { return ordergoods; }
            public void setOrdergoods(List<OrdergoodsBean> ordergoods) { this.ordergoods = ordergoods; }
            public String getStatusstr() { return statusstr; }
            public void setStatusstr(String statusstr) { this.statusstr = statusstr; }

            /**
             * All six fields are Strings, including goods_price and quantity, so a line total
             * needs both parsed first; for example, "12.50" and "2" give 25.00 once converted.
             */
            public static class OrdergoodsBean {
                private String goods_id;
                private String goods_image;
                private String goods_name;
                private String goods_price;
                private String quantity;
                private String specification;

                public String getGoods_id() { return goods_id; }
                public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
                public String getGoods_image() { return goods_image; }
                public void setGoods_image(String goods_image) { this.goods_image = goods_image; }
                public String getGoods_name() { return goods_name; }
                public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
                public String getGoods_price() { return goods_price; }
                public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
                public String getQuantity() { return quantity; }
                public void setQuantity(String quantity) { this.quantity = quantity; }
                public String getSpecification() { return specification; }
                public void setSpecification(String specification) { this.specification = specification; }
            }
        }
    }
}
