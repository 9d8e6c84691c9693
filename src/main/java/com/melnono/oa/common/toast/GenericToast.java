package com.melnono.oa.common.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 自定义显示时长的吐司
 */
public class GenericToast {

    //系统长吐司约 3.5 秒，每 3 秒重新显示一次直到时长用完
    private static final int REPEAT_MS = 3000;

    public static void showMyToast(final Toast toast, final int cnt) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable repeat = new Runnable() {
            @Override
            public void run() {
                toast.show();
                handler.postDelayed(this, REPEAT_MS);
            }
        };
        handler.post(repeat);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(repeat);
                toast.cancel();
            }
        }, cnt);
    }
}
