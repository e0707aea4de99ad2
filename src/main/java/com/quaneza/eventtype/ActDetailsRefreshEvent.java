/*
 * Event object carrying one video id string, fixed at construction.
 */
package com.quaneza.eventtype;

public class ActDetailsRefreshEvent {
    private String videoId;

    public ActDetailsRefreshEvent(String videoId) {
        this.videoId = videoId;
    }
}
