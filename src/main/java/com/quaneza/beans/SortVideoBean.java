/*
 * Declares two nested static types, DataBean and its ListBean, neither with members.
 */
package com.quaneza.beans;

public class SortVideoBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
