/*
 * Empty class with no state; instances differ only by identity and type.
 */
package com.quaneza.beans;

public class RefreshVariousBean {
}
