/*
 * Event holding one message string, assigned only in its constructor.
 */
package com.quaneza.eventtype;

public class VotEvent {
    private String msg;

    public VotEvent(String msg) {
        this.msg = msg;
    }
}
