// Stand-in for LRecyclerView (com.github.jdsjlzx.interfaces.OnLoadMoreListener).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
