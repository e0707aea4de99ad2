/*
 * Field-less event type whose class is its entire content.
 */
package com.quaneza.eventtype;

public class RewardPayRefreshEvent {
}
