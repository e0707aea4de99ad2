/*
 * Process-wide registry created eagerly when the class loads; getActivitySize reports how many
 * registered activities have not yet been removed.
 */
package com.quaneza.application;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the app's open activities; BaseActivity adds and removes itself.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops the first matching entry; removing an activity that was never added
        // changes nothing.
        activities.remove(activity);
    }

    public int getActivitySize() {
        return activities.size();
    }
}
