// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerView): pull-to-refresh and load-more at the end over RecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean noMore;
    private float downY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /** true starts a refresh: the listener is called. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void forceToRefresh() {
        scrollToPosition(0);
        setRefreshing(true);
    }

    /** A downward drag released at the top of the list refreshes it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // This stub draws nothing while the list is pulled or refreshing; it only checks how far
        // the drag went when the finger lifts. LRecyclerView, by contrast, shows a pull-to-refresh
        // header that follows the drag and stays visible during the refresh.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing && !canScrollVertically(-1)
                && e.getY() - downY > 60 * getResources().getDisplayMetrics().density) setRefreshing(true);
        return super.dispatchTouchEvent(e);
    }

    /** When scrolling stops with the last item in view, the next page is asked for. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || refreshing || noMore || !(lm instanceof LinearLayoutManager)) return;
        if (lm.getChildCount() > 0 && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) loadMoreListener.onLoadMore();
    }
}
