/*
 * Serializable pair of an id and a search text, both read and replaced only through plain getters
 * and setters without checks.
 */
package com.quaneza.beans;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    private int id;//数据id
    private String searchTxt;//搜索关键字

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }
}
