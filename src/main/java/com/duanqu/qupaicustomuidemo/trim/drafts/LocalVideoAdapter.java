/*
 * Binds a list of VideoInfoBean items to grid cells, each showing a thumbnail and an m:ss duration
 * label. When the saved thumbnail file exists, the thumbnail is loaded from it through
 * ImageLoader; otherwise it comes from the MediaStore thumbnail for the item's original id. One
 * listener set on the adapter receives the clicked cell's adapter position. The list can be
 * swapped with setList, after which the caller must notify the adapter.
 */
package com.duanqu.qupaicustomuidemo.trim.drafts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duanqu.qupaicustomuidemo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.List;

/**
 * 手机本地视频Adapter
 * * 用以展示本地视频，可在外部监听Item点击事件并获取视频信息
 */

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.VideoHolder> {
	
	private Context mContext;
	private List<VideoInfoBean> mList;
	/**
	 * Image loader options shared by every bind: cache in memory and on disk, and honour EXIF
	 * orientation. Only the two-argument constructor builds them.
	 */
	private DisplayImageOptions mDisplayImageOption;
	
	public LocalVideoAdapter(Context context,List<VideoInfoBean> list){
		this.mContext = context;
		mList = list;
		mDisplayImageOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();
	}
	
	public LocalVideoAdapter(Context context){
		this.mContext = context;
	}
	
	/**
	 * Replaces the backing list without notifying, so the caller must call a notify method before
	 * the RecyclerView shows the new items.
	 */
	public void setList(List<VideoInfoBean> list){
		mList = list;
	}
	
	@Override
	public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VideoHolder(View.inflate(mContext, R.layout.item_localvideo, null));
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty, so the context-only constructor gives an empty grid until
		// setList is called.
		return mList==null ? 0 : mList.size();
	}
	
	/**
	 * onBind
	 * 绑定数据
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(final VideoHolder holder, int position) {
		VideoInfoBean videoInfoBean = mList.get(position);

		// A null path and a path whose file no longer exists both fall back to the MediaStore
		// thumbnail, so a stale saved path still shows an image.
		if (videoInfoBean.getThumbnailPath() == null || !onCheckFileExistence(videoInfoBean.getThumbnailPath())) {
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inDither = false;// 防抖动
			options1.inPreferredConfig = Bitmap.Config.ARGB_8888;// 渲染格式
			Bitmap bitmap;
			// Type 1 items are looked up in the image thumbnail table and all others in the video
			// table, both at micro size and keyed by the original media id.
			if (videoInfoBean.getType() == 1) {
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), videoInfoBean.getOrigId(),
						MediaStore.Images.Thumbnails.MICRO_KIND, options1);
			} else {
				bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), videoInfoBean.getOrigId(),
						MediaStore.Images.Thumbnails.MICRO_KIND, options1);
			}
			
			holder.iv_thumbimg_itemlocalvideo.setImageBitmap(bitmap);
		} else {
			String uri = "file://" + videoInfoBean.getThumbnailPath();
			ImageLoader.getInstance().displayImage( uri, holder.iv_thumbimg_itemlocalvideo, mDisplayImageOption);
		}
		// 点击事件
		if (mOnItemClickListener != null) {
			// The click handler is attached only if a listener was set before this bind, so
			// setOnItemClickListener must be called before rows bind. getPosition is read at click
			// time rather than captured, so a recycled holder reports its current row.
			holder.iv_thumbimg_itemlocalvideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getPosition();
					mOnItemClickListener.OnItemClick(v, pos);
				}
			});
		}

		int duration = videoInfoBean.getDuration();
		if (duration == 0) {
			holder.tv_videotime_itemlocalvideo.setVisibility(View.GONE);
		} else {
			onMetaDataUpdate(holder.tv_videotime_itemlocalvideo,duration);
		}
	}
	
	class VideoHolder extends RecyclerView.ViewHolder{
		ImageView iv_thumbimg_itemlocalvideo;
		TextView tv_videotime_itemlocalvideo;
		
		public VideoHolder(View itemView) {
			super(itemView);
			iv_thumbimg_itemlocalvideo = (ImageView) itemView.findViewById(R.id.iv_thumbimg_itemlocalvideo);
			tv_videotime_itemlocalvideo = (TextView) itemView.findViewById(R.id.tv_videotime_itemlocalvideo);
		}
	}

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.mOnItemClickListener = onItemClickListener;
	}
	
	/**
	 * Converts milliseconds to a rounded m:ss label. For example, 61500 ms rounds to 62 s, which
	 * gives 1 min and 2 s, shown as "1:02". Visibility is set in both branches because a recycled
	 * holder may have been hidden for an earlier zero-duration item.
	 */
	private void onMetaDataUpdate(TextView textView, int durationInMS) {
		if (durationInMS == 0) {
			// 视频异常，所以隐藏视频时长
			textView.setVisibility(View.GONE);
		} else {
			// 视频正常
			textView.setVisibility(View.VISIBLE);
			int sec = Math.round(durationInMS / 1000f);
			int min = sec / 60;
			sec %= 60;
			String text = String.format(String.format("%d:%02d", min, sec));
			textView.setText(text);
		}
	}
	
	/**
	 * Returns false for a null path or a path with no file behind it. It only checks existence.
	 */
	private boolean onCheckFileExistence(String filePath) {
		Boolean flag = false;
		if (filePath == null) {
			return flag;
		}
		File file = new File(filePath);
		if (file.exists()) {
			flag = true;
		}
		return flag;
	}
}
