/*
 * Base for the app's screens. It registers each activity with AppManager for its lifetime, builds
 * the view from bindLayout before binding and initView, and sends every click to widgetClick. It
 * also offers a shared wait dialog that the user can't dismiss, a JPush alias setter and two ways
 * to record video. cameraAndAudio stores its arguments, then either starts the recorder or asks
 * for camera and microphone; the EasyPermissions callbacks retry the same call once both are
 * granted.
 */
package com.quaneza.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.duanqu.qupaicustomuidemo.RecordActivity2;
import com.duanqu.qupaicustomuidemo.engine.session.VideoSessionClientFactoryImpl;
import com.quaneza.application.AppManager;
import com.quaneza.utils.UserInfoUtils;

import java.util.List;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: sets the layout from bindLayout(), binds the views, then runs initView;
 * clicks go to widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Tags both the permission request and the recorder launch, so the grant callback can tell
     * them apart from other requests.
     */
    private static final int REQUEST_RECORD = 1001;
    private static final String[] RECORD_PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    protected boolean mNeedDarkStatusTextColor;
    private ProgressDialog mWaitDialog;
    /**
     * The last arguments passed to cameraAndAudio, kept so the grant callback can repeat the call.
     */
    private String[] mRecordArgs;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void widgetClick(View v);

    protected abstract int getFragmentContentId();

    protected boolean setTranslucentStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Inflated with no parent, then set as content, so initView receives this same root view.
        View root = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(root);
        // Binding must follow setContentView, since the bound views exist only in the content just
        // set.
        ButterKnife.bind(this);
        initView(root);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window.
        hideWaitDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void showFocusWaitDialog(String message) {
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
            // One dialog is created and then reused, and the user cannot dismiss it.
            mWaitDialog.setCancelable(false);
        }
        mWaitDialog.setMessage(message);
        // A finishing activity skips show, since its window may be going away.
        if (!isFinishing()) mWaitDialog.show();
    }

    public void showWaitDialog(int resId) {
        // A resource id of 0 gives an empty message.
        showFocusWaitDialog(resId == 0 ? "" : getString(resId));
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(this, 0, alias);
    }

    /** Opens the recorder for an activity (theme), once the camera and microphone are allowed. */
    public void cameraAndAudio(int activityId, String activityName) {
        cameraAndAudio(String.valueOf(activityId), activityName, UserInfoUtils.getUid(this));
    }

    public void cameraAndAudio(String activityId, String activityName, String userId) {
        mRecordArgs = new String[]{activityId, activityName, userId};
        if (EasyPermissions.hasPermissions(this, RECORD_PERMS)) {
            new RecordActivity2.Request(new VideoSessionClientFactoryImpl(), null, activityId, activityName, userId).startForResult(this, REQUEST_RECORD);
        } else {
            EasyPermissions.requestPermissions(this, "拍摄需要相机和录音权限", REQUEST_RECORD, RECORD_PERMS);
        }
    }

    /** Records a template slot of the given length (ms) to its music and lyrics; the result comes back with the slot's detailid. */
    public void startThemeRecord(String musicPath, String lrcPath, int duration, int detailid) {
        // Min and max take the same duration, so a 15000 ms slot records exactly 15000 ms.
        AliyunSnapVideoParam param = new AliyunSnapVideoParam.Builder().setGop(5)
                .setMinVideoDuration(duration).setMaxVideoDuration(duration).build();
        startActivity(new Intent(this, AliyunVideoRecorder.class).putExtra("param", param).putExtra("detailid", detailid)
                .putExtra("music_path", musicPath).putExtra("lrc_path", lrcPath));
    }

    /** Hides the navigation bar for a full-screen page. */
    public void optimizNavigationBar() {
        // Immersive sticky lets a swipe show the bar briefly before it hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The grant callback may arrive with only one of the two permissions allowed, so both are
        // checked again before retrying. The retry then takes the recorder branch.
        if (requestCode == REQUEST_RECORD && mRecordArgs != null && EasyPermissions.hasPermissions(this, RECORD_PERMS)) {
            cameraAndAudio(mRecordArgs[0], mRecordArgs[1], mRecordArgs[2]);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
