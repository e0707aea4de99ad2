// Stand-in for ViewPagerIndicator's TabPageIndicator (com.viewpagerindicator, forked): a scrolling row of page-title tabs over a ViewPager; type 100 puts an icon above each title.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TabPageIndicator extends HorizontalScrollView {
    private static final int TYPE_ICON = 100;
    private final LinearLayout tabs;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int type;
    private ArrayList<String> icons;
    private final ViewPager.OnPageChangeListener relay = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) listener.onPageScrolled(position, offset, offsetPixels);
        }

        public void onPageSelected(int position) {
            select(position);
            if (listener != null) listener.onPageSelected(position);
        }

        public void onPageScrollStateChanged(int state) {
            if (listener != null) listener.onPageScrollStateChanged(state);
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitleIcon(ArrayList<String> icons) {
        this.icons = icons;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager view) {
        pager = view;
        view.removeOnPageChangeListener(relay);
        view.addOnPageChangeListener(relay);
        PagerAdapter adapter = view.getAdapter();
        tabs.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        // A pager without an adapter just gives an empty tab row here, where ViewPagerIndicator's
        // TabPageIndicator throws IllegalStateException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            // Tab colours are fixed here, rather than taken from the theme's tab style as in
            // ViewPagerIndicator.
            title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF4A4A, 0xFF666666}));
            View tab = title;
            if (type == TYPE_ICON && icons != null && i < icons.size()) {
                LinearLayout box = new LinearLayout(getContext());
                box.setOrientation(LinearLayout.VERTICAL);
                box.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(getContext());
                box.addView(icon, new LinearLayout.LayoutParams(pad * 4, pad * 4));
                box.addView(title);
                Glide.with(getContext()).load(icons.get(i)).into(icon);
                tab = box;
            }
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(view.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Before setViewPager this stub throws NullPointerException, where ViewPagerIndicator
        // throws IllegalStateException for an unbound pager.
        pager.setCurrentItem(item);
        select(item);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == position);
        final View tab = tabs.getChildAt(position);
        if (tab != null) post(new Runnable() {
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
