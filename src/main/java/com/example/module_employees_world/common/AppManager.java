/*
 * Process-wide registry of live activities. Activities add and remove themselves, and
 * finishActivity closes every open instance of one class. getInstance is synchronized, but the
 * list has no locking, so it relies on being used from a single thread.
 */
package com.example.module_employees_world.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面管理：记录存活的页面，可按类关闭。
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, and one removeActivity call drops only one entry.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Removing through the iterator avoids ConcurrentModificationException during the scan.
        // Matching uses the exact class, so subclasses are left open.
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
