/*
 * Carries a status, a message and a data object with a title plus max and min bounds.
 */
package com.quaneza.beans;

public class ColumnNameBean {
    private int status;
    private String message;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * Both bounds are Strings, so comparing them needs parsing first, since text ordering puts
         * "10" before "9"; nothing here checks that min is not above max.
         */
        private String max;
        private String min;
        private String title;

        public String getMax() { return max; }
        public void setMax(String max) { this.max = max; }
        public String getMin() { return min; }
        public void setMin(String min) { this.min = min; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
