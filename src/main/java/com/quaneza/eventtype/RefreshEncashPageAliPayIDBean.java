/*
 * Field-less marker class; an instance carries no data beyond its type.
 */
package com.quaneza.eventtype;

public class RefreshEncashPageAliPayIDBean {
}
