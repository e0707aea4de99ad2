/*
 * Empty event type; posting an instance carries no data beyond its class.
 */
package com.quaneza.eventtype;

public class VideoDetailsCommentRefreshEvent {
}
