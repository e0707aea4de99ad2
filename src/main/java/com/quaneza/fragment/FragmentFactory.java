package com.quaneza.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * Holds the profile pages' fragments by index; cleanHashMap drops them when the profile closes.
 */
public class FragmentFactory {

    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();

    public static void cleanHashMap() {
        mFragments.clear();
    }
}
