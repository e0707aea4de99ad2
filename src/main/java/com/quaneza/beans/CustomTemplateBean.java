/*
 * Carries an int status, a message, a top-level content string and a data object listing
 * SubjectDetailBean entries.
 */
package com.quaneza.beans;

import java.util.List;

public class CustomTemplateBean {
    private int status;
    private String message;
    /**
     * Sits beside message at the top level, outside data, so it can be read even when data is
     * null.
     */
    private String content;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Null until set; the same element type appears in FreesHootBean's subjectDetail list.
         */
        private List<SubjectDetailBean> customizeList;

        public List<SubjectDetailBean> getCustomizeList() { return customizeList; }
        public void setCustomizeList(List<SubjectDetailBean> customizeList) { this.customizeList = customizeList; }
    }
}
