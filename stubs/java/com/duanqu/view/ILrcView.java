// Stand-in for the video SDK demo's lyric view interface (com.duanqu.view.ILrcView); com.duanqu.view.impl.LrcView implements it.
package com.duanqu.view;

import com.duanqu.view.impl.LrcRow;

import java.util.List;

public interface ILrcView {
    void setHeightRow();

    void setLrc(List<LrcRow> rows);

    void seekLrcToTime(long time);
}
