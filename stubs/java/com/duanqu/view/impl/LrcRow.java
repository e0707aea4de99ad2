// Stand-in for the video SDK demo's lyric line (com.duanqu.view.impl.LrcRow): its start time in ms and its text.
package com.duanqu.view.impl;

import java.io.Serializable;

public class LrcRow implements Serializable, Comparable<LrcRow> {
    public long time;
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
