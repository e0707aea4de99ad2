// Stand-in for the video SDK demo's lyric parser (com.duanqu.view.impl.DefaultLrcBuilder): "[mm:ss.xx]text" lines to rows sorted by time.
package com.duanqu.view.impl;

import com.duanqu.view.ILrcBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultLrcBuilder implements ILrcBuilder {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    /** A line may carry several time tags; tags such as [ti:..] are skipped. */
    @Override
    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (rawLrc == null) return rows;
        for (String line : rawLrc.split("\\r?\\n")) {
            Matcher m = TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                times.add(Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000));
                end = m.end();
            }
            for (long t : times) rows.add(new LrcRow(t, line.substring(end).trim()));
        }
        Collections.sort(rows);
        return rows;
    }
}
