/*
 * Same shape as SearchHistoryBean but a separate type. An instance of one is not assignable to the
 * other, so each needs its own handling.
 */
package com.quaneza.beans;

import java.io.Serializable;

public class SearchThemeHistoryBean implements Serializable {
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
