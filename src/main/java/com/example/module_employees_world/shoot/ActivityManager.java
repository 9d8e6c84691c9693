/*
 * Keeps a static list of weak references to activities, so listing an activity here never keeps it
 * alive; addActivity only appends, and adding the same activity twice stores it twice.
 */
package com.example.module_employees_world.shoot;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄流程的页面栈：每个进入下一步的页面把自己加进来。
 */
public class ActivityManager {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }
}
