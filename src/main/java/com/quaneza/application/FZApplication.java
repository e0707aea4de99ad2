/*
 * Stores the Application object in a static field during onCreate, so static callers can reach the
 * app context, manifest meta-data, the active network type and the screen size. Calls made before
 * onCreate find that field null.
 */
package com.quaneza.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * The app's Application: gives the app context to the classes that have no other.
 */
public class FZApplication extends Application {

    private static FZApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FZApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public String getAppMetaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Gives "" when the manifest has no meta-data, when the key is missing or when the
            // package lookup fails.
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Gives "" when no network is active, otherwise the type name the system reports.
        return info == null ? "" : info.getTypeName();
    }

    public int[] getScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
