// Stand-in for the video SDK demo's lyric parser interface (com.duanqu.view.ILrcBuilder).
package com.duanqu.view;

import com.duanqu.view.impl.LrcRow;

import java.util.List;

public interface ILrcBuilder {
    List<LrcRow> getLrcRows(String rawLrc);
}
