/*
 * Holds a three-level order summary: a top object with a status and one DataBean, which carries
 * delivery details, a total and a list of groups, and each group carries its own list of goods
 * lines. Every field is a private value behind a matching getter and setter. Nothing validates,
 * computes or copies, so a getter returns exactly the reference last stored, and each reference
 * field stays null until it is set.
 */
package com.quaneza.beans;

import java.util.List;

public class OrderSubmitBean {
    /**
     * Kept as text, so callers compare strings; several sibling beans declare status as int
     * instead.
     */
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String address;
        private String addressman;
        private String alladdress;
        /**
         * The order total, as text. Nothing here derives it from the lines' price and quantity, so
         * whoever sets it must keep the two consistent.
         */
        private String allmoney;
        /**
         * The region ids are strings stored beside the free-text address fields, and no link
         * between them is checked.
         */
        private String city_id;
        private String county_id;
        /**
         * getList returns the stored list itself, so changes made through it are seen by every
         * holder of this bean.
         */
        private List<ListBean> list;
        private String phone;
        private String province_id;

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getAddressman() { return addressman; }
        public void setAddressman(String addressman) { this.addressman = addressman; }
        public String getAlladdress() { return alladdress; }
        public void setAlladdress(String alladdress) { this.alladdress = alladdress; }
        public String getAllmoney() { return allmoney; }
        public void setAllmoney(String allmoney) { this.allmoney = allmoney; }
        public String getCity_id() { return city_id; }
        public void setCity_id(String city_id) { this.city_id = city_id; }
        public String getCounty_id() { return county_id; }
        public void setCounty_id(String county_id) { this.county_id = county_id; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getProvince_id() { return province_id; }
        public void setProvince_id(String province_id) { this.province_id = province_id; }

        /**
         * One group in the order: a name and a picture followed by its goods lines. An order's
         * goods are reached by calling getList and then getListgoods on each group.
         */
        public static class ListBean {
            private String auctionname;
            private String auctionpic;
            private List<ListgoodsBean> listgoods;

            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getAuctionpic() { return auctionpic; }
            public void setAuctionpic(String auctionpic) { this.auctionpic = auctionpic; }
            public List<ListgoodsBean> getListgoods() { return listgoods; }
            public void setListgoods(List<ListgoodsBean> listgoods) { this.listgoods = listgoods; }

            public static class ListgoodsBean {
                /**
                 * price and quantity are text, so computing a line amount means parsing both, and
                 * a null or non-numeric value fails at that parse rather than here.
                 */
                private String default_image;
                private String goods_name;
                private String price;
                private String quantity;
                private String specstr;

                public String getDefault_image() { return default_image; }
                public void setDefault_image(String default_image) { this.default_image = default_image; }
                public String getGoods_name() { return goods_name; }
                public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
                public String getPrice() { return price; }
                public void setPrice(String price) { this.price = price; }
                public String getQuantity() { return quantity; }
                public void setQuantity(String quantity) { this.quantity = quantity; }
                public String getSpecstr() { return specstr; }
                public void setSpecstr(String specstr) { this.specstr = specstr; }
            }
        }
    }
}
