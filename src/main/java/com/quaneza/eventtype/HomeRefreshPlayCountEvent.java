/*
 * Bundles a source string, a play count and a list position, all set once in the constructor.
 */
package com.quaneza.eventtype;

public class HomeRefreshPlayCountEvent {
    private String from;
    private int playCount;
    private int position;

    public HomeRefreshPlayCountEvent(String from, int playCount, int position) {
        this.from = from;
        this.playCount = playCount;
        this.position = position;
    }
}
