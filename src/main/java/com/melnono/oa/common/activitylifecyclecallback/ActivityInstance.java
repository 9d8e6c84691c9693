package com.melnono.oa.common.activitylifecyclecallback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity（BaseActivity 创建时加入、销毁时移除），用于一次关闭全部页面
 */
public class ActivityInstance {

    private static final ActivityInstance instance = new ActivityInstance();
    private static final String DIALOG_ACTIVITY = "com.melnono.oa.ui.dialogactivity.DialogActivity";
    private final List<Activity> activities = new ArrayList<>();

    private ActivityInstance() {
    }

    public static ActivityInstance getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 只移除记录，不关闭页面
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 是否有 DialogActivity（ui.dialogactivity）打开着；按类名比较，本类不依赖页面类
     */
    public synchronized boolean isExistDialogActivity() {
        for (Activity activity : activities) {
            if (DIALOG_ACTIVITY.equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否还有页面打开着，推送据此判断应用是否在运行
     */
    public synchronized boolean isEmpty() {
        return activities.isEmpty();
    }
}
