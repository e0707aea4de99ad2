/*
 * Starts with an empty list, so getCount is 0 until setList supplies fragments.
 */
package com.quaneza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the fragments given by setList.
 */
public class FragmentPagerAdapterQualification extends FragmentPagerAdapter {

    private List<Fragment> mList = new ArrayList<>();

    public FragmentPagerAdapterQualification(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> list) {
        mList = list;
        // Already created pages keep their fragments, because the support base calls getItem only
        // for positions it has not built; mainly the count changes here.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
