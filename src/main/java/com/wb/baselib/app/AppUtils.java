/*
 * Static holder of the application Context; init must run before getString or dp2px, which
 * dereference it directly.
 */
package com.wb.baselib.app;

import android.content.Context;

/**
 * 模块共用的应用上下文；应用启动时调用 init。
 */
public class AppUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
