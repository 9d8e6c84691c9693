package com.melnono.oa.common.activitylifecyclecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melnono.oa.common.utils.AppIsForegroundUtils;

import java.lang.ref.WeakReference;

/**
 * 在 Application 中注册，记录当前显示的 Activity 以及应用是否在前台
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager instance = new ActivityManager();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            AppIsForegroundUtils.getInstance().setForeground(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            AppIsForegroundUtils.getInstance().setForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
