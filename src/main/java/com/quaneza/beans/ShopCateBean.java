/*
 * Holds a String status, a message and a DataBean wrapping a list of categories, each a pair of
 * strings, cate_id and cate_name.
 */
package com.quaneza.beans;

import java.util.List;

public class ShopCateBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * cate_id is text, so ids compare as strings, and nothing here checks that the ids in
             * the list are unique or non-null.
             */
            private String cate_id;
            private String cate_name;

            public String getCate_id() { return cate_id; }
            public void setCate_id(String cate_id) { this.cate_id = cate_id; }
            public String getCate_name() { return cate_name; }
            public void setCate_name(String cate_name) { this.cate_name = cate_name; }
        }
    }
}
