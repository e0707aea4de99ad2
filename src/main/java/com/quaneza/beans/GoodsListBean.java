/*
 * Mutable row holding five strings and a selection flag; select starts false and changes only
 * through setSelect.
 */
package com.quaneza.beans;

public class GoodsListBean {
    private String goodsid;
    private String goodsname;
    private String number;
    private String price;
    private String ratio;
    /**
     * A primitive boolean, so it can never be null. The getter is named isSelect, following the
     * JavaBeans pattern for boolean properties.
     */
    private boolean select;

    public String getGoodsid() { return goodsid; }
    public void setGoodsid(String goodsid) { this.goodsid = goodsid; }
    public String getGoodsname() { return goodsname; }
    public void setGoodsname(String goodsname) { this.goodsname = goodsname; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
