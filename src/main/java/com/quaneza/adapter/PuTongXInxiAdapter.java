/*
 * Inflates putongxinxi_adapter rows for the ItemModel items held by ListBaseAdapter. PuTongHolder
 * keeps no view references and onBindViewHolder sets no fields itself. The FragmentManager is
 * stored at construction but is not read in this class.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.ItemModel;

public class PuTongXInxiAdapter extends ListBaseAdapter<ItemModel> {
    private LayoutInflater mLayoutInflater;
    private FragmentManager supportFragmentManager;

    public PuTongXInxiAdapter(Context context, FragmentManager supportFragmentManager) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.supportFragmentManager = supportFragmentManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PuTongHolder(mLayoutInflater.inflate(
                R.layout.putongxinxi_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any binding for these rows comes from ListBaseAdapter's onBindViewHolder.
        super.onBindViewHolder(holder, position);
        PuTongHolder holder1= (PuTongHolder) holder;
        
    }

    class PuTongHolder extends RecyclerView.ViewHolder {
        public PuTongHolder(View itemView) {
            super(itemView);
        }
    }


}
