/*
 * A RecyclerView adapter that shows a list of text labels taken from one LabelBean.DataBean.
 * Tapping a label's text opens SearchVideoActivity with that text under the "key" extra. An
 * optional OnItemClickLitener, registered by setter, is attached to each row's item view when the
 * row is bound. The label TextView is found in onCreateViewHolder and stored on the holder,
 * because the holder's constructor does no lookups.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.LabelBean;
import com.quaneza.ui.SearchVideoActivity;

/**
 * 标签适配器
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    /**
     * Both the item count and each label's text come from this bean's getList(). A null bean or
     * list makes getItemCount throw.
     */
    private LabelBean.DataBean mDatas;
    private LayoutInflater mInflater;
    /**
     * This is null unless the setter is called, and it is only attached during binding.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context context;
    /**
     * Only rows bound after this call get the item listener, because onBindViewHolder checks it at
     * bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public LabelAdapter(Context context, LabelBean.DataBean mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return mDatas.getList().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The view is inflated without attaching it, so the RecyclerView can add it itself.
        View view = mInflater.inflate(R.layout.label_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.label_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        viewHolder.mTxt.setText(mDatas.getList().get(position).getLabelcontent());
        // The search key is read back from the TextView at click time, so it is exactly the label
        // text that was shown.
        viewHolder.mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("dbg",viewHolder.mTxt.getText().toString());
                Intent intent=new Intent(context, SearchVideoActivity.class);
                intent.putExtra("key",viewHolder.mTxt.getText().toString());
                context.startActivity(intent);
            }
        });
        // This listener is on the whole row, separate from the text's own listener. A tap on the
        // clickable TextView is handled by the text's listener.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });

        }

    }

    /**
     * The holder is static and has no lookups of its own, and onCreateViewHolder fills mTxt.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View arg0) {
            super(arg0);
        }

        TextView mTxt;
    }

}
