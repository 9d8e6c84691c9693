/*
 * One shared MediaActionSound plays the camera shutter click for CAPTURE_SOUND and the video-start
 * sound for RECORD_SOUND. Any other value plays nothing.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.app.Application;
import android.media.MediaActionSound;

/**
 * 监控抓拍、录像时的提示音（系统相机的快门声和录像开始声）
 */
public class AudioPlayUtil {

    /** 抓拍声 */
    public static final int CAPTURE_SOUND = 0;
    /** 录像声 */
    public static final int RECORD_SOUND = 1;

    private static AudioPlayUtil instance;
    private final MediaActionSound sound = new MediaActionSound();

    private AudioPlayUtil() {
        // Both sounds are loaded up front so the first play need not wait for loading.
        sound.load(MediaActionSound.SHUTTER_CLICK);
        sound.load(MediaActionSound.START_VIDEO_RECORDING);
    }

    /**
     * The method is synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    public void playAudioFile(int soundType) {
        switch (soundType) {
            case CAPTURE_SOUND:
                sound.play(MediaActionSound.SHUTTER_CLICK);
                break;
            case RECORD_SOUND:
                sound.play(MediaActionSound.START_VIDEO_RECORDING);
                break;
            default:
                break;
        }
    }
}
