// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {
    private static final int MAX_BRIGHTNESS = 255;

    /** The system screen brightness, 0 to 255. */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                MAX_BRIGHTNESS / 2);
    }

    /** Sets this window's brightness, 0 to 255 (higher values count as 255). */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(brightness, MAX_BRIGHTNESS)) / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
    }
}
