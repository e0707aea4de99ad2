/*
 * Holds an int status, a message string and a DataBean of six strings; every field is mutable and
 * starts unset.
 */
package com.quaneza.beans;

public class LoginBean {
    /**
     * Primitive int, so an absent value reads 0 and cannot be told apart from an explicit 0.
     */
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Static nested, so it can be built or passed on without its LoginBean. getData returns the
     * stored instance, not a copy, so edits made through it show in the parent.
     */
    public static class DataBean {
        private String userid;
        private String token;
        private String usernick;
        private String userpic;
        /**
         * All six DataBean fields are Strings, including userid and usertype, so comparisons on
         * them need equals.
         */
        private String usertype;
        private String phone;

        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getUsernick() { return usernick; }
        public void setUsernick(String usernick) { this.usernick = usernick; }
        public String getUserpic() { return userpic; }
        public void setUserpic(String userpic) { this.userpic = userpic; }
        public String getUsertype() { return usertype; }
        public void setUsertype(String usertype) { this.usertype = usertype; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
    }
}
