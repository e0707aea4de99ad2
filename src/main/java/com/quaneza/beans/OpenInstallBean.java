/*
 * Holds one int status, which reads 0 until set.
 */
package com.quaneza.beans;

public class OpenInstallBean {
    private int status;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
