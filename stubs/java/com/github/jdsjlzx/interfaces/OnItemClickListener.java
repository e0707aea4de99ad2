// Stand-in for LRecyclerView (com.github.jdsjlzx.interfaces.OnItemClickListener): positions exclude the headers.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
