/*
 * Holds an int status, which reads 0 when unset, and a nested Data object whose only field is the
 * isOrNo string.
 */
package com.quaneza.beans;

public class HotFixBean {
    private int status;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private String isOrNo;

        public String getIsOrNo() { return isOrNo; }
        public void setIsOrNo(String isOrNo) { this.isOrNo = isOrNo; }
    }
}
