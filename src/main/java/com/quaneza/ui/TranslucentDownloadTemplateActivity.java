/*
 * Handles no clicks itself: it fetches a subject's details, downloads the subject's files and then
 * opens ComposeActivity. initView starts loadData, whose HTTP callback passes a successful result
 * to downloadTemplate. That method checks storage permission, login and network, filters the items
 * and hands them to the shared SubjectDownloadManager. The manager's finish callback starts the
 * compose screen with the results and the intent's activity id and name. Every failure path calls
 * finish, which is overridden to fade out.
 */
package com.quaneza.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.SubjectBean;
import com.quaneza.beans.SubjectDetailBean;
import com.quaneza.loader.SubjectDownloadManager;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.videocompose.ComposeActivity;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;
import com.quaneza.utils.NetworkUtils;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 下载主题资源后跳转到合成页面
 */

public class TranslucentDownloadTemplateActivity extends BaseActivity {
    /**
     * Copied from the launching intent in loadData and forwarded unchanged to ComposeActivity; it
     * is -1 when the extra is missing.
     */
    private int mActivityId;
    /**
     * Starts empty but is replaced in loadData by getStringExtra, which gives null when the extra
     * is absent.
     */
    private String mActivityName = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_translucent_download_template;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

        loadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void loadData() {
        showFocusWaitDialog("玩命加载中，马上就好");
        LogUtil.e("zhqw", "TranslucentDownloadTemplateActivity loadData : " );
        String subjectid = getIntent().getStringExtra("subjectid");
        // The extras are read before the request is sent, so both fields are set by the time a
        // download finishes.
        mActivityId = getIntent().getIntExtra("activityid",-1);
        mActivityName = getIntent().getStringExtra("activityname");
        HttpApi.getSubjectDetail(subjectid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("zhqw", "TranslucentDownloadTemplateActivity onError : " + e.getMessage());
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("zhqw", "TranslucentDownloadTemplateActivity onResponse : " + response);
                // An empty or null body, a body that parses to null, or a status other than 1 each
                // end the activity; only the status case shows a toast, with the server's message.
                if(!TextUtils.isEmpty(response)){
                    SubjectBean subjectBean = JSON.parseObject(response, SubjectBean.class);
                    if(subjectBean!=null){
                        if(subjectBean.getStatus() == 1){
                            //下载各种资源
                            downloadTemplate(subjectBean);
                        }else {
                            CommonTools.showToast(TranslucentDownloadTemplateActivity.this,subjectBean.getMessage());
                            finish();
                        }
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
    }

    private void downloadTemplate(SubjectBean subjectBean) {
        SubjectBean.DataBean data = subjectBean.getData();

        // Checks run in this order: storage permission, login, network. Any failure finishes the
        // activity, and only the network failure shows a toast.
        if (checkStoragePermission()) {
            if (UserInfoUtils.isLogin(this)) {
                if (NetworkUtils.isNetAvailable(this)) {
                    List<SubjectDetailBean> subjectDetailList = data.getSubjectDetail();
                    List<SubjectDetailBean> downloadList = new ArrayList<>();
                    // Types are compared as strings, so an item with a null type is skipped; for
                    // items typed "0", "5" and "7", the download list holds the first and the
                    // last.
                    for (SubjectDetailBean item : subjectDetailList) {
                        String type = item.getType();
                        // 只下载类型为 0、1、2、3、7 的资源
                        if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                            downloadList.add(item);
                        }
                    }
                    // The callbacks capture data from the response, so its title, example, subject
                    // id and bgmratio reach the compose screen together with the downloaded list.
                    SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                        @Override
                        public void onDownloadStart() {

                        }

                        @Override
                        public void onDownloadProgressChange(int currentDownloadingIndex, long numBytes, long totalBytes, float percent, float speed) {
                            // Progress is only logged; this screen shows no progress of its own.
                            LogUtil.e("zhqw","numBytes : "+numBytes);
                        }

                        @Override
                        public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                            go2ComposeActivity(resultList, data.getTitle(), data.getExample(),String.valueOf(data.getSubjectid()),data.getBgmratio());
                        }

                        @Override
                        public void onDownloadError(Exception e) {
                            // A failed download shows a fixed message and closes the screen.
                            CommonTools.showToast(TranslucentDownloadTemplateActivity.this,"主题下载失败");
                            finish();
                        }
                    });
                    SubjectDownloadManager.getInstance().download(this, downloadList);
                } else {
                    CommonTools.showToast(this, "请检查您的网络设置");
                    finish();
                }
            } else {
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * 检查存储权限
     */
    private boolean checkStoragePermission() {
        // Returns true only when both storage permissions are already held; otherwise it starts
        // the request with code 200 and returns false, so downloadTemplate finishes at once.
        boolean hasPermission = false;
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, this.getResources().getString(R.string.dialog_external_storage_ask_message),
                    200, perms);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * 下载完成,跳转到ComposeActivity
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example,String subjectid,int bgmratio) {
        Intent intent = new Intent(TranslucentDownloadTemplateActivity.this, ComposeActivity.class);
        // The cast needs the list from the manager to be Serializable at runtime, or it throws
        // ClassCastException; the extra keys are the names the compose screen must read.
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle",title);
        intent.putExtra("subjectid",subjectid);
        intent.putExtra("bgmratio",bgmratio);
        intent.putExtra("activityid",mActivityId);
        intent.putExtra("activityname",mActivityName);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so back from
        // ComposeActivity skips it.
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Both permission results finish the activity, so granting access does not resume the
        // download from here.
        super.onPermissionsDenied(requestCode,perms);
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode,perms);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared download manager whenever this screen is destroyed, whichever path
        // ended it.
        SubjectDownloadManager.getInstance().release();
    }

    @Override
    public void finish() {
        // Every exit, including those in the HTTP and download callbacks, passes through here, so
        // each one gets the fade animation; overridePendingTransition is called right after
        // super.finish so that the animation applies to this closing.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
