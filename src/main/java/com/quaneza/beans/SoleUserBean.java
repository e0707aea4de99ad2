/*
 * Nests three levels of plain holders: an int status and a DataBean at the top, a list of
 * UserListBean inside that DataBean, and each entry carrying an int userid and a userpic string.
 */
package com.quaneza.beans;

import java.util.List;

public class SoleUserBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() { return userList; }
        public void setUserList(List<UserListBean> userList) { this.userList = userList; }

        /**
         * This nested UserListBean is a different type from the top-level UserListBean in the same
         * package; inside DataBean the simple name resolves to this nested class.
         */
        public static class UserListBean {
            private int userid;
            private String userpic;

            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
            public String getUserpic() { return userpic; }
            public void setUserpic(String userpic) { this.userpic = userpic; }
        }
    }
}
