// Stand-in for LRecyclerView (com.github.jdsjlzx.view.LoadingFooter): the list footer (a layout, as the lists' detach handlers cast it) showing the load-more state as text.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingFooter extends FrameLayout {
    public enum State {Normal, TheEnd, Loading, NetWorkError}

    private State state = State.Normal;
    private final TextView text;

    public LoadingFooter(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        text.setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "已经到底了" : state == State.NetWorkError ? "网络不给力，点击重试" : "");
    }
}
