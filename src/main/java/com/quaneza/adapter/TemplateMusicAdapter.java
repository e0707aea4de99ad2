/*
 * Binds subject templates into rows of cover, title, category name and a use button. A row tap
 * opens ShowTemplateActivity with the subjectid, while the use button runs useTemplate. That
 * method checks storage permission, login, the detail list and the network, filters the detail
 * files by type and hands them to SubjectDownloadManager. When the download finishes, its listener
 * builds the ComposeActivity intent from the template's fields, isFree and the host activity's own
 * intent extras.
 */
package com.quaneza.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.beans.SubjectTypeListBean;
import com.quaneza.loader.SubjectDownloadManager;
import com.quaneza.ui.ShowTemplateActivity;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Templates of a category. A row opens the template's page; "use" downloads the template's files
 * (types 0, 1, 2, 3 and 7) and opens ComposeActivity with them and the host screen's activity (theme),
 * unless the page was left meanwhile.
 */
public class TemplateMusicAdapter extends ListBaseAdapter<SubjectTypeListBean.DataBean.SubjectListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Kept apart from mContext: permission checks, toasts, reading the host intent and starting
     * ComposeActivity all go through this activity.
     */
    private BaseActivity mActivity;
    private OnRefreshListener refreshListener;
    /**
     * False until setFree(true); read when the compose intent is built, not when the row is bound.
     */
    private boolean isFree;
    /**
     * Starts true; only setPageVisible changes it, and onDownloadFinish reads it when the download
     * ends.
     */
    private boolean isPageVisible = true;

    public TemplateMusicAdapter(Context context, BaseActivity activity) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mActivity = activity;
    }

    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Pass false while the page is hidden; a download that finishes then returns without opening
     * ComposeActivity.
     */
    public void setPageVisible(boolean pageVisible) {
        isPageVisible = pageVisible;
    }

    /**
     * In free mode the compose screen is opened as a free shoot.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template_music_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectTypeListBean.DataBean.SubjectListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext).load(item.getCover()).centerCrop().into(viewHolder.iv_template_cover);
        viewHolder.tv_template_title.setText(item.getTitle());
        viewHolder.tv_template_type.setText(item.getCatename());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subjectid is sent as a String, e.g. 1024 becomes "1024".
                mContext.startActivity(new Intent(mContext, ShowTemplateActivity.class)
                        .putExtra("subjectid", String.valueOf(item.getSubjectid())));
            }
        });
        // The use button has its own listener, so its tap runs useTemplate instead of the row's
        // click.
        viewHolder.tv_template_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useTemplate(item);
            }
        });
    }

    private void useTemplate(final SubjectTypeListBean.DataBean.SubjectListBean item) {
        // Checked as a pair; if either permission is missing, both are requested.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            // Request code 200 goes to the host activity's permission handling; the tap ends here
            // and is not retried, so the user taps use again after granting.
            EasyPermissions.requestPermissions(mActivity, mActivity.getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message), 200, perms);
            return;
        }
        // A logged-out user or a template without a detail list ends the tap here with no
        // download.
        if (!UserInfoUtils.isLogin(mActivity) || item.getSubjectDetail() == null) {
            return;
        }
        // Checked before anything is downloaded, so an offline tap shows a toast and starts
        // nothing.
        if (!NetworkUtils.isNetAvailable(mActivity)) {
            CommonTools.showToast(mActivity, "请检查您的网络设置");
            return;
        }
        // Only details whose type string is 0, 1, 2, 3 or 7 are downloaded; others, e.g. "5" or a
        // null type, are left out, and putting the literal first keeps a null type from throwing.
        List<SubjectDetailBean> downList = new ArrayList<>();
        for (SubjectDetailBean b : item.getSubjectDetail()) {
            String type = b.getType();
            if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                downList.add(b);
            }
        }
        // The listener is set before download() starts so the finish and error callbacks reach
        // this tap's item.
        SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
            // Start and progress events are ignored, so no download progress is shown.
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgressChange(int currentDownloadingIndex, long finishedLength, long fileSize, float progress, float currentSpeed) {
            }

            @Override
            public void onDownloadFinish(List<SubjectDetailBean> list) {
                // Checked when the download ends, not when the tap happened, so leaving the page
                // during the download drops the result.
                if (!isPageVisible) {
                    return;
                }
                Intent intent = new Intent(mActivity, ComposeActivity.class);
                // Wrapped in a new ArrayList, which matches the Serializable overload of putExtra.
                intent.putExtra("resultListJson", new ArrayList<>(list));
                intent.putExtra("example", item.getExample());
                intent.putExtra("themetitle", item.getTitle());
                intent.putExtra("subjectid", String.valueOf(item.getSubjectid()));
                intent.putExtra("bgmratio", item.getBgmratio());
                intent.putExtra("description", item.getRemark());
                intent.putExtra("isfree", isFree);
                // The host activity's own intent carries activityid as a String; it goes on as an
                // int, e.g. "15" becomes 15, and as -1 when the host was opened without one.
                String activityId = mActivity.getIntent().getStringExtra("activityid");
                intent.putExtra("activityid", activityId == null ? -1 : Integer.parseInt(activityId));
                // getStringExtra returns null when the host intent lacks the extra, so
                // activityname then goes on as null.
                intent.putExtra("activityname", mActivity.getIntent().getStringExtra("activityname"));
                mActivity.startActivity(intent);
            }

            @Override
            public void onDownloadError(Exception e) {
                // Posted through runOnUiThread so the toast is shown on the main thread whichever
                // thread reports the error.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonTools.showToast(mActivity, "主题下载失败");
                    }
                });
            }
        });
        // Started last, once the listener that handles its result is in place.
        SubjectDownloadManager.getInstance().download(mActivity, downList);
    }

    public interface OnRefreshListener {
        void onClick();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_template_cover;
        TextView tv_template_title;
        TextView tv_template_type;
        TextView tv_template_use;

        ViewHolder(View itemView) {
            super(itemView);
            iv_template_cover = (ImageView) itemView.findViewById(R.id.iv_template_cover);
            tv_template_title = (TextView) itemView.findViewById(R.id.tv_template_title);
            tv_template_type = (TextView) itemView.findViewById(R.id.tv_template_type);
            tv_template_use = (TextView) itemView.findViewById(R.id.tv_template_use);
        }
    }
}
