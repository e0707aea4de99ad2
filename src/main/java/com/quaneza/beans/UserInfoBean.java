/*
 * Holds a DataBean that combines an int sumplaycount with a nested UserInfoVoBean of user fields.
 * Unlike most response holders here, it has no status or message field, so only the data block is
 * kept. Reaching a user field takes two steps, getData().getUserInfoVo(), and either step yields
 * null until set.
 */
package com.quaneza.beans;

public class UserInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int sumplaycount;
        /**
         * Null until setUserInfoVo runs, so reading through it needs a null check first.
         */
        private UserInfoVoBean userInfoVo;

        public int getSumplaycount() { return sumplaycount; }
        public void setSumplaycount(int sumplaycount) { this.sumplaycount = sumplaycount; }
        public UserInfoVoBean getUserInfoVo() { return userInfoVo; }
        public void setUserInfoVo(UserInfoVoBean userInfoVo) { this.userInfoVo = userInfoVo; }

        public static class UserInfoVoBean {
            /**
             * An int here, while UserDetailsBean.DataBean keeps fanscount as a String, so a value
             * cannot move between the two without a parse.
             */
            private int fanscount;
            private String shareurl;
            private String userdescription;
            private int userid;
            private String usernick;
            private String userpic;

            public int getFanscount() { return fanscount; }
            public void setFanscount(int fanscount) { this.fanscount = fanscount; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public String getUserdescription() { return userdescription; }
            public void setUserdescription(String userdescription) { this.userdescription = userdescription; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
        }
    }
}
