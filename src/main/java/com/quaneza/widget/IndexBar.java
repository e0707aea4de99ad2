/*
 * Keeps two lists: the user list, which setmSourceDatas sorts in place, and the letters drawn down
 * the bar. getLetter maps a name to its group letter, and the sort, the letter filter and the
 * scroll target all use it, so each group's first row is found by a linear scan. The hint view and
 * layout manager are optional. setNeedRealIndex only takes effect at the next setmSourceDatas,
 * which builds the letter list.
 */
package com.quaneza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaneza.beans.UserListBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The A-Z side index of a name list. setmSourceDatas sorts the list by initial letter ("#" last);
 * touching a letter shows it in the hint view and scrolls the list to the first name under it.
 */
public class IndexBar extends View {

    /**
     * This order is both the sort order of the list and the order of the bar, with "#" last.
     */
    private static final List<String> LETTERS = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" "));
    /** GB2312 codes at which each initial's first-level characters begin (they are in pinyin order). */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(LETTERS);
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<UserListBean> mSourceDatas;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Initial letter of a name: A-Z for Latin letters and common Chinese characters, else "#". */
    public static String getLetter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        // Encoding to GB2312 gives two bytes for a character in that set. A character outside it
        // becomes a single replacement byte and falls through to "#".
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            // Joins the two bytes high byte first into one unsigned code, masking each so a
            // negative byte does not spread its sign.
            int code = (gb[0] & 0xff) << 8 | (gb[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                // Finds the range the code falls in. The last start only closes the final range,
                // so codes at or past it, or below the first start, give "#".
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) return String.valueOf(GB_LETTERS.charAt(i));
            }
        }
        return "#";
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: show only the letters the list has; false: show A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<UserListBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Sorts the caller's list in place, so anything holding the same list sees the new order.
        // The sort is stable, so names keep their order within a letter.
        Collections.sort(sourceDatas, new Comparator<UserListBean>() {
            @Override
            public int compare(UserListBean a, UserListBean b) {
                return LETTERS.indexOf(getLetter(a.getName())) - LETTERS.indexOf(getLetter(b.getName()));
            }
        });
        mIndexDatas = new ArrayList<>();
        for (String letter : LETTERS) {
            // With real index off, every letter is kept; with it on, a letter stays only if some
            // name starts with it.
            if (!mNeedRealIndex || getPosByTag(letter) >= 0) mIndexDatas.add(letter);
        }
        invalidate();
        return this;
    }

    /**
     * Returns the index of the first name under the letter, or -1. After the sort, that index is
     * the start of the letter's group.
     */
    private int getPosByTag(String letter) {
        for (int i = 0; mSourceDatas != null && i < mSourceDatas.size(); i++) {
            if (letter.equals(getLetter(mSourceDatas.get(i).getName()))) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        // Each letter gets an equal slice of the padded height; the baseline offset centres the
        // text within its slice.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        float baseline = (gap - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
                // Maps the touch to a slice and clamps it, so a finger dragged above or below the
                // bar still picks the first or last letter. With 540 px, no padding and 27
                // letters, each slice is 20 px, so y = 105 picks index 5, "F".
                int index = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) ((event.getY() - getPaddingTop()) / gap)));
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                int position = getPosByTag(letter);
                if (mLayoutManager != null && position >= 0) mLayoutManager.scrollToPositionWithOffset(position, 0);
                break;
            // Any other action, such as up or cancel, clears the highlight and hides the hint.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                break;
        }
        return true;
    }
}
