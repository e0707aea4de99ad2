/*
 * Holds a product list in which each goods entry has an id, name, default image, price, sale
 * count, cashback money and choose percent, plus an outer status, message and run_time. Every
 * value, status included, is a String. Numbers therefore arrive and leave as text, and any
 * arithmetic needs the caller to parse them first.
 */
package com.quaneza.beans;

import java.util.List;

public class ChooseProductBean {
    /**
     * A String here, unlike the int status in most sibling beans, so compare it with equals rather
     * than ==.
     */
    private String status;
    private String message;
    private String run_time;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getRun_time() { return run_time; }
    public void setRun_time(String run_time) { this.run_time = run_time; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String cashback_money;
            private String choose_percent;
            private String default_image;
            private String goods_id;
            private String goods_name;
            /**
             * Text, not a number: with a price of "12.50" and a cashback_money of "1.25", a caller
             * must parse both, for example with BigDecimal, before computing 12.50 - 1.25 = 11.25,
             * and a non-numeric string makes that parse throw.
             */
            private String price;
            private String sale_counts;

            public String getCashback_money() { return cashback_money; }
            public void setCashback_money(String cashback_money) { this.cashback_money = cashback_money; }
            public String getChoose_percent() { return choose_percent; }
            public void setChoose_percent(String choose_percent) { this.choose_percent = choose_percent; }
            public String getDefault_image() { return default_image; }
            public void setDefault_image(String default_image) { this.default_image = default_image; }
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getSale_counts() { return sale_counts; }
            public void setSale_counts(String sale_counts) { this.sale_counts = sale_counts; }
        }
    }
}
