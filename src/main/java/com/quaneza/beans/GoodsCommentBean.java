/*
 * Mutable holder of a single status string, null until set.
 */
package com.quaneza.beans;

public class GoodsCommentBean {
    private String status;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
