/*
 * Holds a status, a message and a DataBean whose only value is a url string; all are plain fields
 * behind getters and setters, and each starts as null.
 */
package com.quaneza.beans;

public class PayBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
