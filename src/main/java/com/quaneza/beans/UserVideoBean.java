/*
 * Groups two nested static holders under DataBean: EvaluateListBean, with content, a long
 * evaluateTime and user strings, and PushListBean, with an int userid and a usernick.
 * TeleplayBean.DataBean uses PushListBean as the element type of its pushList, so a change to
 * PushListBean changes that list too.
 */
package com.quaneza.beans;

public class UserVideoBean {
    public static class DataBean {
        public static class EvaluateListBean {
            private String evaluateContent;
            /**
             * A long, stored as given with no conversion to a date.
             */
            private long evaluateTime;
            private String userPic;
            private String usernick;

            public String getEvaluateContent() { return evaluateContent; }
            public void setEvaluateContent(String evaluateContent) { this.evaluateContent = evaluateContent; }
            public long getEvaluateTime() { return evaluateTime; }
            public void setEvaluateTime(long evaluateTime) { this.evaluateTime = evaluateTime; }
            public String getUserPic() { return userPic; }
            public void setUserPic(String userPic) { this.userPic = userPic; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
        }

        public static class PushListBean {
            private int userid;
            private String usernick;

            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUsernick() { return usernick; }
            public void setUsernick(String usernick) { this.usernick = usernick; }
        }
    }
}
