/*
 * Field-less marker event; receivers can tell it apart only by type.
 */
package com.quaneza.eventtype;

public class VideoSortRefreshEvent {
}
