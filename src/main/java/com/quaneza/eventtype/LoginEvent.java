/*
 * Event holding a single message string, set only through its constructor.
 */
package com.quaneza.eventtype;

public class LoginEvent {
    private String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }
}
