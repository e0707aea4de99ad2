/*
 * Shows theme search results as rows of cover, title and category, and turns a row tap into a
 * download of the theme's material followed by opening the compose screen. A tap passes three
 * gates in order: storage permission, login, then network. It then filters the theme's detail
 * entries by type, registers a listener on the shared SubjectDownloadManager instance and starts
 * the download; the listener's finish callback starts ComposeActivity with the downloaded list.
 * The context must be a BaseActivity, since it is cast to one for permissions, login, downloading
 * and posting to the UI thread.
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
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchThemeAdapter extends ListBaseAdapter<SubjectTypeListBean.DataBean.SubjectListBean> {
    private LayoutInflater mLayoutInflater;

    public SearchThemeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is inherited from ListBaseAdapter; the click path's casts fail unless it is a
        // BaseActivity.
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params are resolved
        // for the RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.search_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SubjectTypeListBean.DataBean.SubjectListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext).load(item.getCover()).centerCrop().crossFade().into(viewHolder.iv_theme_pic);
        viewHolder.tv_theme_name.setText(item.getTitle());
        viewHolder.tv_theme_type.setText(item.getCatename());
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing the request dialog is started and this tap is
                // dropped; the user has to tap again after granting.
                if (!checkStoragePermission()) {
                    return;
                }
                // If isLogin returns false, this method takes no further action for the tap.
                if (UserInfoUtils.isLogin(((BaseActivity) mContext))) {
                    if (NetworkUtils.isNetAvailable(mContext)) {
                        final List<SubjectDetailBean> subjectDetailBeans = item.getSubjectDetail();
                        LogUtil.e("zhqw", "themeAdapter SubjectDetailsBean :  " + subjectDetailBeans);
                        // A null detail list ends the tap silently; an empty list still reaches
                        // download with an empty list.
                        if (subjectDetailBeans != null) {
                            List<SubjectDetailBean> downList = new ArrayList<>();
                            for (SubjectDetailBean b : subjectDetailBeans) {
                                String type = b.getType();
                                // Only entries whose type is 0, 1, 2, 3 or 7 are downloaded; e.g.
                                // types [0, 5, 7] give a list of two entries. A null type is
                                // skipped because equals is called on the literal.
                                if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                    downList.add(b);
                                }
                            }
                            // Registered before download is called so the callbacks of this
                            // download reach this listener.
                            SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                @Override
                                public void onDownloadStart() {
                                    LogUtil.e("zhqw", "ThemeAdapter onDownloadStart");
                                }

                                @Override
                                public void onDownloadProgressChange(int currentDownloadingIndex, long downloadedFileSize, long totalFileSize, float progress, float speed) {
                                    LogUtil.e("zhqw", "ThemeAdapter onDownloadProgressChange percent : " + progress);

                                }

                                @Override
                                public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                                    LogUtil.e("zhqw", "ThemeAdapter onDownloadFinish resultList : " + resultList);
                                    // Uses the item captured at bind time, so the title, example
                                    // and id belong to the row that was tapped.
                                    go2ComposeActivity(resultList, item.getTitle(), item.getExample(), String.valueOf(item.getSubjectid()));
                                }

                                @Override
                                public void onDownloadError(Exception error) {
                                    LogUtil.e("zhqw", "ThemeAdapter onDownloadError " + error.getMessage());
                                    ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonTools.showToast(mContext, "主题下载失败");
                                        }
                                    });
                                }
                            });

                            SubjectDownloadManager.getInstance().download(((BaseActivity) mContext), downList);
                        }
                    } else {
                        CommonTools.showToast(mContext, "请检查您的网络设置");
                    }
                }
            }
        });
    }

    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example, String subjectId) {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        // The cast throws ClassCastException unless the concrete list class implements
        // Serializable.
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectId);
        mContext.startActivity(intent);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_theme_pic;
        TextView tv_theme_name;
        TextView tv_theme_type;
        AutoRelativeLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_theme_pic = (ImageView) itemView.findViewById(R.id.iv_theme_pic);
            tv_theme_name = (TextView) itemView.findViewById(R.id.tv_theme_name);
            tv_theme_type = (TextView) itemView.findViewById(R.id.tv_theme_type);
            item_layout = (AutoRelativeLayout) itemView.findViewById(R.id.item_layout);
        }
    }


    private boolean checkStoragePermission() {
        boolean hasResult = true;
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both read and write storage permissions are required; 200 is the request code the
        // hosting activity receives with the permission result.
        if (!EasyPermissions.hasPermissions(((BaseActivity) mContext), perms)) {
            EasyPermissions.requestPermissions(((BaseActivity) mContext), mContext.getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message), 200, perms);
            hasResult = false;
        }
        return hasResult;
    }
}
