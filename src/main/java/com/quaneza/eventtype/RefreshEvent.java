/*
 * Event holding one message string, assigned only in its constructor.
 */
package com.quaneza.eventtype;

public class RefreshEvent {
    private String msg;

    public RefreshEvent(String msg) {
        this.msg = msg;
    }
}
