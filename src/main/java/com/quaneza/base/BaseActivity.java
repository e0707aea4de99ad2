package com.quaneza.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaneza.application.AppManager;

import java.util.List;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: sets the layout from bindLayout(), binds the views, then runs initView;
 * clicks go to widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    protected boolean mNeedDarkStatusTextColor;
    private ProgressDialog mWaitDialog;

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
        View root = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(root);
        ButterKnife.bind(this);
        initView(root);
    }

    @Override
    protected void onDestroy() {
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
            mWaitDialog.setCancelable(false);
        }
        mWaitDialog.setMessage(message);
        if (!isFinishing()) mWaitDialog.show();
    }

    public void showWaitDialog(int resId) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
