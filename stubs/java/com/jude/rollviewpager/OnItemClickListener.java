// Stand-in for RollViewPager (com.jude.rollviewpager.OnItemClickListener).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
