package com.quaneza.beans;

import java.util.List;

public class UserVideoBean {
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
        private List<EvaluateListBean> evaluateList;

        public List<EvaluateListBean> getEvaluateList() { return evaluateList; }
        public void setEvaluateList(List<EvaluateListBean> evaluateList) { this.evaluateList = evaluateList; }

        public static class EvaluateListBean {
            private String evaluateContent;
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
