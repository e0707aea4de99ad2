/*
 * Holds an int status, a message and a DataBean whose one field is a shareUrl string. status
 * defaults to 0, the other fields start as null, and every accessor stores or returns the value
 * exactly as given.
 */
package com.quaneza.beans;

public class ReleaseVideoBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String shareUrl;

        public String getShareUrl() { return shareUrl; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    }
}
