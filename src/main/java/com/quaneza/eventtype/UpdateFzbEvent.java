/*
 * Event type holding a single String, fzbsum, exposed through its getter.
 */
package com.quaneza.eventtype;

public class UpdateFzbEvent {
    private String fzbsum;

    public String getFzbsum() { return fzbsum; }
}
