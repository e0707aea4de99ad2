/*
 * Pages only wrap the list's View objects; no view is created here.
 */
package com.quaneza.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless banner pager: page i shows view i modulo the list size.
 */
public class AdPagerAdapter extends PagerAdapter {

    private List<View> mList;

    public AdPagerAdapter(List<View> list) {
        mList = list;
    }

    public List<View> getList() {
        return mList;
    }

    public void setList(List<View> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so instantiateItem never takes a modulo by zero.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position % mList.size());
        // With few views, one View can be requested for a new page while still attached; addView
        // throws for a child with a parent, so it is detached first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a list swapped by
        // setList shows up; setList does not notify by itself.
        return POSITION_NONE;
    }
}
