/*
 * Holds an int status and a Data object with a text SLOGEN and two long times, hotRepairTime and
 * serverTime, both 0 until set.
 */
package com.quaneza.beans;

public class ServerTimeBean {
    private int status;
    private Data data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * Because the name starts with two capitals, the JavaBeans property for getSLOGEN is
         * SLOGEN, not sLOGEN.
         */
        private String SLOGEN;
        private long hotRepairTime;
        private long serverTime;

        public String getSLOGEN() { return SLOGEN; }
        public void setSLOGEN(String SLOGEN) { this.SLOGEN = SLOGEN; }
        public long getHotRepairTime() { return hotRepairTime; }
        public void setHotRepairTime(long hotRepairTime) { this.hotRepairTime = hotRepairTime; }
        public long getServerTime() { return serverTime; }
        public void setServerTime(long serverTime) { this.serverTime = serverTime; }
    }
}
