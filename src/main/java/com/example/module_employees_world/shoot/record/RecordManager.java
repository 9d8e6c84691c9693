/*
 * Process-wide singleton that wraps at most one MediaRecorder at a time. prepareAudio starts a
 * recording and release stops it, and the listener hears about each step only after it succeeds:
 * onRecordStart after the recorder is running, onRecordEnd after a running recorder is stopped.
 */
package com.example.module_employees_world.shoot.record;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * 配音录制：用 MediaRecorder 把麦克风录成 AAC 文件，开始/结束时通知监听。
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static RecordManager instance;
    /**
     * Non-null only while a recording is running; both public methods use it as the is-recording
     * flag.
     */
    private MediaRecorder mRecorder;
    private OnRecordStartListener mListener;

    public interface OnRecordStartListener {
        void onRecordStart(Long timestamp, String path);

        void onRecordEnd();
    }

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void setOnRecordStart(OnRecordStartListener listener) {
        mListener = listener;
    }

    /**
     * 开始录到 path；失败时不通知开始
     */
    public void prepareAudio(String path) {
        // A null path, such as the one PathUtils returns when the folder cannot be made, is
        // ignored, and so is a second start while recording.
        if (path == null || mRecorder != null) {
            return;
        }
        // Kept in a local until start succeeds, so a failure leaves mRecorder null and a later
        // prepareAudio can try again.
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record failed: " + e);
            recorder.release();
            return;
        }
        mRecorder = recorder;
        if (mListener != null) {
            // The timestamp is wall-clock milliseconds taken after start returns.
            mListener.onRecordStart(System.currentTimeMillis(), path);
        }
    }

    /**
     * 结束录音并释放；正在录时通知结束
     */
    public void release() {
        if (mRecorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when it is called right after start. The recorder is still released, and the
            // listener is still told.
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop failed: " + e);
        }
        mRecorder.release();
        // Clearing the field lets the next prepareAudio start a new recording.
        mRecorder = null;
        if (mListener != null) {
            mListener.onRecordEnd();
        }
    }
}
