/*
 * Holds an int status and a DataBean whose single field is a list of TypeListBean entries; the
 * list is null until setTypeList runs and is returned without copying.
 */
package com.quaneza.beans;

import java.util.List;

public class SubjectTypeBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() { return typeList; }
        public void setTypeList(List<TypeListBean> typeList) { this.typeList = typeList; }
    }
}
