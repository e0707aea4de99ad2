/*
 * Wraps one message string fixed at construction and returned by getMsg.
 */
package com.quaneza.beans;

public class RedType {

    private String mMsg;

    public RedType(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
