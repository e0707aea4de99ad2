/*
 * Field-less event type; its class alone identifies the signal being posted.
 */
package com.quaneza.eventtype;

public class FragmentTopicRefreshEvent {
}
