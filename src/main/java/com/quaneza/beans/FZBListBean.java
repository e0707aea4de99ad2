/*
 * Holds a status, a message and a data object with an fzb string, a tip string and a goodslist of
 * GoodsListBean entries.
 */
package com.quaneza.beans;

import java.util.List;

public class FZBListBean {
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
        private String fzb;
        /**
         * The field name is all lowercase, and the accessors follow it as getGoodslist and
         * setGoodslist; it is null until set.
         */
        private List<GoodsListBean> goodslist;
        private String tip;

        public String getFzb() { return fzb; }
        public void setFzb(String fzb) { this.fzb = fzb; }
        public List<GoodsListBean> getGoodslist() { return goodslist; }
        public void setGoodslist(List<GoodsListBean> goodslist) { this.goodslist = goodslist; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
    }
}
