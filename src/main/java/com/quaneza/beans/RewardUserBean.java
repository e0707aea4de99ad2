/*
 * Holds one entry of RewardListBean's list: money, updownflag, nickname and picture as strings,
 * and rownum, userid and usertype as int.
 */
package com.quaneza.beans;

public class RewardUserBean {
    private String money;
    private int rownum;
    /**
     * updownflag is free text; nothing here limits it to a fixed set of values.
     */
    private String updownflag;
    private int userid;
    private String usernick;
    private String userpic;
    private int usertype;

    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public int getRownum() { return rownum; }
    public void setRownum(int rownum) { this.rownum = rownum; }
    public String getUpdownflag() { return updownflag; }
    public void setUpdownflag(String updownflag) { this.updownflag = updownflag; }
    public int getUserid() { return userid; }
    public void setUserid(int userid) { this.userid = userid; }
    public String getUsernick() { return usernick; }
    public void setUsernick(String usernick) { this.usernick = usernick; }
    public String getUserpic() { return userpic; }
    public void setUserpic(String userpic) { this.userpic = userpic; }
    public int getUsertype() { return usertype; }
    public void setUsertype(int usertype) { this.usertype = usertype; }
}
