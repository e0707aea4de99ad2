/*
 * Declares no members, so it has exactly ShareBean's members under a new type name.
 */
package com.quaneza.beans;

public class Share1Bean extends ShareBean {
}
