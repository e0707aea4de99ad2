/*
 * Marks a row as a group start when its letter from IndexBar.getLetter differs from the previous
 * row's. getItemOffsets reserves space above that row, and onDraw paints a band with the letter
 * into that space. Groups are contiguous only if the list is sorted by letter, as
 * IndexBar.setmSourceDatas does.
 */
package com.quaneza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneza.beans.UserListBean;

import java.util.List;

/**
 * Draws an initial-letter header above the first row of each letter group of a name list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<UserListBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight, mPaddingLeft;

    public TitleItemDecoration(Context context, List<UserListBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (16 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean hasTitle(int position) {
        // Rejects positions outside the list, including the -1 that RecyclerView gives a view with
        // no adapter position.
        return position >= 0 && position < mDatas.size() && (position == 0
                || !IndexBar.getLetter(mDatas.get(position).getName()).equals(IndexBar.getLetter(mDatas.get(position - 1).getName())));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, hasTitle(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasTitle(position)) continue;
            // The band sits just above the child's top margin, in the space getItemOffsets
            // reserved.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            // One paint serves both band and text, so its colour is set before each draw.
            mPaint.setColor(Color.parseColor("#f2f2f2"));
            c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mPaint);
            mPaint.setColor(Color.parseColor("#666666"));
            // The baseline centres the letter in the band: with height 60, ascent -30 and descent
            // 8, it sits 19 px above the band's bottom.
            c.drawText(IndexBar.getLetter(mDatas.get(position).getName()), parent.getPaddingLeft() + mPaddingLeft,
                    bottom - (mTitleHeight + mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }
}
