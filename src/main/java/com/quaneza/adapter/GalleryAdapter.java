/*
 * Binds each ShareItemBean's icon resource and title into an inflated row and forwards taps to an
 * optional listener. The data list is the caller's and is read on every bind. The listener may be
 * set at any time, since it is read only when a click happens; until then clicks are ignored.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.beans.ShareItemBean;

import java.util.List;

/**
 * Share sheet row: one icon with its title per item; a tap reports the position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ShareItemBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public GalleryAdapter(Context context, List<ShareItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // it itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_gallery_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.iv_share_item.setImageResource(mDatas.get(position).getBgId());
        holder.tv_share_item.setText(mDatas.get(position).getTitle());
        // A fresh listener is set on each bind; it captures the holder, not the position, so a
        // reused holder reports its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition is read at click time and can be NO_POSITION (-1) while
                    // the adapter is updating.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_share_item;
        TextView tv_share_item;

        ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder rather than on every bind.
            iv_share_item = (ImageView) view.findViewById(R.id.iv_share_item);
            tv_share_item = (TextView) view.findViewById(R.id.tv_share_item);
        }
    }
}
