// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: by a tap (resolveByClick) or,
 * while enabled, by following how the phone is held.
 */
public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private final OrientationEventListener sensor;
    private boolean rotateWithSystem = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        sensor = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || !player.isRotateViewAuto()) return;
                if (rotateWithSystem && !systemAutoRotate()) return;
                if ((degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300)) {
                    if (!landscape) turn(true);
                } else if (degrees < 30 || degrees > 330) {
                    if (landscape) turn(false);
                }
            }
        };
        sensor.enable();
    }

    private boolean systemAutoRotate() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void turn(boolean toLandscape) {
        landscape = toLandscape;
        // Both sideways ranges ask for plain SCREEN_ORIENTATION_LANDSCAPE; GSYVideoPlayer's
        // OrientationUtils asks for reverse landscape when the phone is turned the other way.
        activity.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        player.onFullscreenChanged(toLandscape);
    }

    /** Whether the screen follows how the phone is held. */
    public void setEnable(boolean enable) {
        if (enable) sensor.enable();
        else sensor.disable();
    }

    /** Follow the phone only while the system's auto-rotate setting is on. */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /** Switches between landscape (full screen) and portrait. */
    public void resolveByClick() {
        turn(!landscape);
    }

    /** Back to portrait, without telling the player's callback. */
    public void backToProtVideo() {
        if (!landscape) return;
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
