// Stand-in for LRecyclerView (com.github.jdsjlzx.view.LoadingFooter): the list footer showing the load-more state as text.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingFooter extends TextView {
    public enum State {Normal, TheEnd, Loading, NetWorkError}

    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "已经到底了" : state == State.NetWorkError ? "网络不给力，点击重试" : "");
    }
}
