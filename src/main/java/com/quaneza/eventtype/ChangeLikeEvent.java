/*
 * Carries a message plus two int codes, flag and type, all fixed at construction and exposed only
 * through getters.
 */
package com.quaneza.eventtype;

public class ChangeLikeEvent {
    private String msg;
    private int flag;
    private int type;

    public ChangeLikeEvent(String msg, int flag, int type) {
        this.msg = msg;
        this.flag = flag;
        this.type = type;
    }

    public String getMsg() { return msg; }
    public int getFlag() { return flag; }
    public int getType() { return type; }
}
