/*
 * Declares no fields or methods; instances carry no state at all.
 */
package com.quaneza.beans;

public class GuanZhuMoreBean {
}
