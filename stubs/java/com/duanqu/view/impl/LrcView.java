// Stand-in for the video SDK demo's lyric view (com.duanqu.view.impl.LrcView): shows the row being sung and the rows after it.
package com.duanqu.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.duanqu.view.ILrcView;

import java.util.List;

public class LrcView extends TextView implements ILrcView {
    private List<LrcRow> rows;
    private int shownRows = 3;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows as many rows as the view's height holds. */
    @Override
    public void setHeightRow() {
        if (getHeight() > 0 && getLineHeight() > 0) shownRows = Math.max(1, getHeight() / getLineHeight());
    }

    @Override
    public void setLrc(List<LrcRow> rows) {
        this.rows = rows;
        seekLrcToTime(0);
    }

    @Override
    public void seekLrcToTime(long time) {
        if (rows == null || rows.isEmpty()) {
            setText("");
            return;
        }
        int current = 0;
        while (current + 1 < rows.size() && rows.get(current + 1).time <= time) current++;
        StringBuilder text = new StringBuilder();
        for (int i = current; i < Math.min(rows.size(), current + shownRows); i++)
            text.append(i > current ? "\n" : "").append(rows.get(i).content);
        setText(text);
    }
}
