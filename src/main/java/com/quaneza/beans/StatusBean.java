/*
 * Keeps a status and a message, both as Strings; unlike the int status in SingleBean, an unset
 * status here reads as null, not 0.
 */
package com.quaneza.beans;

public class StatusBean {
    private String status;
    private String message;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
