/*
 * Holds an int status and a nested DataBean whose only field is a message string, unlike the
 * classes that keep message on the outer object.
 */
package com.quaneza.beans;

public class MobileCodeBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String message;

        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
    }
}
