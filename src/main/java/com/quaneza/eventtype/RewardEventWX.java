/*
 * Empty marker type; only its class distinguishes it from other events.
 */
package com.quaneza.eventtype;

public class RewardEventWX {
}
