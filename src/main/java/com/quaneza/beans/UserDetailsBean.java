/*
 * Wraps an int status and a DataBean of user fields. Every DataBean field is a String, counts
 * included, so attentioncount, fanscount and videocount arrive as text and need parsing before any
 * arithmetic. Unset fields read as null, and the status reads as 0.
 */
package com.quaneza.beans;

public class UserDetailsBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Counts are Strings here but fanscount is an int in UserInfoBean.DataBean.UserInfoVoBean,
         * so moving a value between the two beans needs a conversion such as Integer.parseInt,
         * which throws NumberFormatException on null or non-numeric text.
         */
        private String attentioncount;
        private String calllevel;
        private String fanscount;
        private String signature;
        private String tip;
        private String userdescription;
        private String usermobile;
        private String usernick;
        private String usernumber;
        /**
         * userpic also appears in SoleUserBean, UserDetailsVideoBean and UserInfoBean; each bean
         * keeps its own field, and nothing links them.
         */
        private String userpic;
        private String usertype;
        private String videocount;

        public String getAttentioncount() { return attentioncount; }
        public void setAttentioncount(String attentioncount) { this.attentioncount = attentioncount; }
        public String getCalllevel() { return calllevel; }
        public void setCalllevel(String calllevel) { this.calllevel = calllevel; }
        public String getFanscount() { return fanscount; }
        public void setFanscount(String fanscount) { this.fanscount = fanscount; }
        public String getSignature() { return signature; }
        public void setSignature(String signature) { this.signature = signature; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
        public String getUserdescription() { return userdescription; }
        public void setUserdescription(String userdescription) { this.userdescription = userdescription; }
        public String getUsermobile() { return usermobile; }
        public void setUsermobile(String usermobile) { this.usermobile = usermobile; }
        public String getUsernick() { return usernick; }
        public void setUsernick(String usernick) { this.usernick = usernick; }
        public String getUsernumber() { return usernumber; }
        public void setUsernumber(String usernumber) { this.usernumber = usernumber; }
        public String getUserpic() { return userpic; }
        public void setUserpic(String userpic) { this.userpic = userpic; }
        public String getUsertype() { return usertype; }
        public void setUsertype(String usertype) { this.usertype = usertype; }
        public String getVideocount() { return videocount; }
        public void setVideocount(String videocount) { this.videocount = videocount; }
    }
}
