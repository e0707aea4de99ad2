/*
 * Empty marker event; its class alone carries the meaning.
 */
package com.quaneza.eventtype;

public class WifiDisconnectEvent {
}
