/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.quaneza.beans;

public class FindPwBean {
}
