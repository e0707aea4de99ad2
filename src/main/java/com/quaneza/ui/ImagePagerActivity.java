/*
 * Pages through a list of image URLs in a ViewPager, loading each page's picture with Glide into a
 * fresh ImageView. A 1-based position counter is kept below the pictures. Tapping any picture
 * reaches widgetClick, which closes the screen.
 */
package com.quaneza.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;

import java.util.List;

/**
 * Full-screen pictures (extra image_urls), starting at extra image_index; "n/total" under them, a tap closes.
 */
public class ImagePagerActivity extends BaseActivity {

    private List<String> urls;
    private TextView indexText;

    @Override
    public int bindLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView(View view) {
        urls = getIntent().getStringArrayListExtra("image_urls");
        indexText = (TextView) view.findViewById(R.id.tv_image_index);
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setOnClickListener(ImagePagerActivity.this);
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(image);
                // The view is added to the container and returned as the page key; destroyItem
                // removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the third of five pictures shows 3/5.
                indexText.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // The counter is also set by hand, because setting start index 0, where the pager already
        // is, fires no onPageSelected. Index 2 of 5 shows 3/5.
        pager.setCurrentItem(index);
        indexText.setText((index + 1) + "/" + urls.size());
    }

    @Override
    public void widgetClick(View v) {
        finish();
    }

    @Override
    protected int getFragmentContentId() {
        // No fragment container is used.
        return 0;
    }
}
