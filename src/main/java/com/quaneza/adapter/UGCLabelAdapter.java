/*
 * RecyclerView adapter showing a list of tag strings, each prefixed with "#". A tap on a tag's
 * text opens SearchVideoActivity with the bare tag under key. When an OnItemClickLitener has been
 * set, taps on the rest of the row are reported to it with the row's position.
 */
package com.quaneza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneza.R;
import com.quaneza.ui.SearchVideoActivity;

import java.util.List;

public class UGCLabelAdapter extends RecyclerView.Adapter<UGCLabelAdapter.ViewHolder>{

    /**
     * Built once from the constructor's context.
     */
    private LayoutInflater mInflater;
 
    /**
     * Stored as given; getItemCount and onBindViewHolder read it on every call, so it must not be
     * null.
     */
    private List<String> tags;
	private Context context;
	/**
	 * Optional. It stays null unless setOnItemClickLitener is called.
	 */
	private OnItemClickLitener mOnItemClickLitener;

	/**
	 * Must be called before rows bind, because onBindViewHolder attaches the row listener only
	 * when this is already set.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

    public UGCLabelAdapter(Context context, List<String> tags)
    {
        mInflater = LayoutInflater.from(context);
        this.tags = tags;
		this.context = context;
    }

	@Override
	public int getItemCount() 
	{
		return tags.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		// The label TextView is assigned here rather than in the ViewHolder constructor, so
		// holders built elsewhere would have no mTxt.
		View view = mInflater.inflate(R.layout.ugc_label_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.label_text);
        return viewHolder;
	}


	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) 
	{
       // Shows the tag with a leading "#". The search below uses the tag without it.
       viewHolder.mTxt.setText("#"+ tags.get(position).toString());
		// The TextView handles its own taps, so taps on the text start the search and do not reach
		// the row listener.
		viewHolder.mTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,SearchVideoActivity.class);
				intent.putExtra("key",tags.get(position).toString());
				context.startActivity(intent);
			}
		});
        // Without a listener, no row click handler is set at bind time.
        if (mOnItemClickLitener != null)
        {
        	viewHolder.itemView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					// Reports the position this row was bound with.
					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
				}
			});
        }  
	}
	
	/**
	 * Callback for row taps outside the label text.
	 */
	public static interface OnItemClickLitener
	{
		void onItemClick(View view, int position);  
	}
    /**
     * Holds only the label TextView, filled in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder 
    {
    	  TextView mTxt;
          public ViewHolder(View view)
          {
              super(view);    
          }
      }
    
}
