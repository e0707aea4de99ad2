/*
 * Wraps a status, a message and a Data object holding a list of GoodsListBean entries, a list of
 * RewardUserBean entries and a tip string; every method only stores or returns one field.
 */
package com.quaneza.beans;

import java.util.List;

public class ZhongListBean {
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
     * Named Data rather than DataBean; its lists and tip stay null until their setters run, and
     * the getters return the stored lists themselves.
     */
    public static class Data {
        private List<GoodsListBean> goodslist;
        private String tip;
        private List<RewardUserBean> userlist;

        public List<GoodsListBean> getGoodslist() { return goodslist; }
        public void setGoodslist(List<GoodsListBean> goodslist) { this.goodslist = goodslist; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
        public List<RewardUserBean> getUserlist() { return userlist; }
        public void setUserlist(List<RewardUserBean> userlist) { this.userlist = userlist; }
    }
}
