/*
 * Switches the activity's requested orientation between portrait and landscape, from a toggle
 * button and, when enabled, from device tilt. The toggle reads the current configuration to choose
 * the direction, and the tilt listener maps angle bands to fixed orientations. sensorEnabled
 * remembers whether tilt switching was asked for. postOnStop pauses the listener, and postOnStart
 * resumes it only if tilt switching is still wanted.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;

/**
 * 播放页横竖屏切换：全屏按钮在横竖屏间切换；开启感应后随手机转动切换
 */
public class ScreenOrientationHelper {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean sensorEnabled;

    public ScreenOrientationHelper(Activity activity, View fullScreenButton) {
        this(activity, fullScreenButton, null);
    }

    /**
     * @param portraitButton  竖屏时的全屏按钮
     * @param landscapeButton 横屏时的退出全屏按钮（可与前者相同）
     */
    public ScreenOrientationHelper(Activity activity, View portraitButton, View landscapeButton) {
        this.activity = activity;
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPortrait()) {
                    landscape();
                } else {
                    portrait();
                }
            }
        };
        if (portraitButton != null) {
            portraitButton.setOnClickListener(toggle);
        }
        // Either button may be null. When both are the same view, it gets the listener only once.
        if (landscapeButton != null && landscapeButton != portraitButton) {
            landscapeButton.setOnClickListener(toggle);
        }
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Angles run from 0 to 359 degrees. About 90 requests reverse landscape, about 270
                // requests landscape, and anything under 30 or over 330 requests portrait. Angles
                // between the bands, such as 45 or 200, change nothing, so the screen keeps its
                // last choice near a boundary.
                if (orientation > 60 && orientation < 120) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 240 && orientation < 300) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation < 30 || orientation > 330) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    private boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void setOrientation(int requested) {
        // A request equal to the current one is skipped, so the same orientation is not set again
        // on every sensor event.
        if (activity.getRequestedOrientation() != requested) {
            activity.setRequestedOrientation(requested);
        }
    }

    public void portrait() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 开启重力感应切换
     */
    public void enableSensorOrientation() {
        sensorEnabled = true;
        // sensorEnabled is set even when the device cannot detect orientation. The wish is kept,
        // but the listener is never started.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disableSensorOrientation() {
        disableSensorOrientation(false);
    }

    /**
     * 关闭重力感应切换；forcePortrait 为 true 时同时切回竖屏
     */
    public void disableSensorOrientation(boolean forcePortrait) {
        sensorEnabled = false;
        orientationListener.disable();
        if (forcePortrait) {
            portrait();
        }
    }

    /**
     * 页面 onStart 时调用：恢复感应
     */
    public void postOnStart() {
        if (sensorEnabled && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * 页面 onStop 时调用：暂停感应（记住是否开启）
     */
    public void postOnStop() {
        orientationListener.disable();
    }
}
