/*
 * Pairs an int titleid with a list of Integer values and prints itself as JSON through fastjson.
 */
package com.quaneza.beans;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class TransitionListBean {
    private int titleid;
    /**
     * Starts as an empty ArrayList, so getTransitions returns a list, not null, until
     * setTransitions replaces it, possibly with null.
     */
    private List<Integer> transitions = new ArrayList<>();

    public int getTitleid() { return titleid; }
    public void setTitleid(int titleid) { this.titleid = titleid; }
    public List<Integer> getTransitions() { return transitions; }
    public void setTransitions(List<Integer> transitions) { this.transitions = transitions; }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
