// Stand-in for LRecyclerView (com.github.jdsjlzx.util.RecyclerViewStateUtils): reads and sets the footer of an LRecyclerViewAdapter.
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {
    private static LoadingFooter footer(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? (LoadingFooter) ((LRecyclerViewAdapter) adapter).getFooterView() : null;
    }

    /** Shows the state once the list holds at least a page of items; NetWorkError makes the footer call errorListener. */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        LoadingFooter footer = footer(recyclerView);
        if (instance == null || instance.isFinishing() || footer == null
                || ((LRecyclerViewAdapter) recyclerView.getAdapter()).getInnerAdapter().getItemCount() < pageSize) return;
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footer(recyclerView);
        if (footer != null) footer.setState(state);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footer(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }
}
