/*
 * Two ways to start an activity by class.
 */
package com.example.module_employees_world.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 打开页面
 */
public class StartActivityCommon {

    /**
     * 用应用级 Context 打开页面（需新任务栈）
     */
    public static void f_startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK; without it Android
        // throws AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        // From an Activity the new page joins the current task, so no flag is needed.
        activity.startActivity(new Intent(activity, cls));
    }
}
