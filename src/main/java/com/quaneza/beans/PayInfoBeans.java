/*
 * Holds a status, a message and a DataBean of order and payment details, all kept as strings
 * behind plain getters and setters with no checks.
 */
package com.quaneza.beans;

public class PayInfoBeans {
    /**
     * status is a String here, while several sibling beans declare it as int, so code shared
     * across them cannot compare it the same way.
     */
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
        /**
         * add_time and successtime are both text; nothing here parses them or relates one to the
         * other, so ordering or formatting them is the caller's job.
         */
        private String add_time;
        private String addressman;
        private String alladdress;
        /**
         * order_id and order_sn are separate fields, and neither is derived from the other.
         */
        private String order_id;
        private String order_sn;
        private String paytypestr;
        private String phone;
        private String successtime;

        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getAddressman() { return addressman; }
        public void setAddressman(String addressman) { this.addressman = addressman; }
        public String getAlladdress() { return alladdress; }
        public void setAlladdress(String alladdress) { this.alladdress = alladdress; }
        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
        public String getOrder_sn() { return order_sn; }
        public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
        public String getPaytypestr() { return paytypestr; }
        public void setPaytypestr(String paytypestr) { this.paytypestr = paytypestr; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getSuccesstime() { return successtime; }
        public void setSuccesstime(String successtime) { this.successtime = successtime; }
    }
}
