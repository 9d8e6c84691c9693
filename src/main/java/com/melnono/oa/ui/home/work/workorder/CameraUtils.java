/*
 * Owns one Camera and one MediaRecorder around a SurfaceView. create registers for surface events
 * and opens the camera once the surface is valid. startRecord unlocks the camera and records
 * through it, and stopRecord ends the recording and locks it back. destroy or a destroyed surface
 * releases both.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * 工单拍摄：在 SurfaceView 上预览后置摄像头，录制 mp4 到指定目录
 */
public class CameraUtils implements SurfaceHolder.Callback {

    private static final String TAG = "CameraUtils";

    private Activity activity;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File recordFile;

    /**
     * 绑定预览控件，surface 就绪后打开摄像头
     */
    public void create(SurfaceView surfaceView, Activity activity) {
        this.activity = activity;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Covers a surface that already exists, since surfaceCreated is not called again for it
        // after addCallback.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecord();
        releaseCamera();
    }

    private void openCamera() {
        // Guards against opening twice when both create and surfaceCreated reach this point.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null if the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            releaseCamera();
        }
    }

    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Example: a sensor mounted at 90 with the screen at ROTATION_0 gives 90, and the same
        // sensor at ROTATION_90 gives 0. Adding 360 keeps the value non-negative before the
        // modulo.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 开始录制到 path/name.mp4
     */
    public void startRecord(String path, String name) {
        if (camera == null) {
            openCamera();
        }
        if (camera == null) {
            return;
        }
        recordFile = new File(path, name + ".mp4");
        // An old file with the same name is removed so the new recording starts fresh.
        if (recordFile.exists()) {
            recordFile.delete();
        }
        try {
            // unlock hands the camera to MediaRecorder, and releaseRecorder locks it back. The
            // calls that follow keep MediaRecorder's required order: sources, then profile, then
            // output file, then prepare and start.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mediaRecorder.setOrientationHint(getDisplayOrientation());
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record failed", e);
            releaseRecorder();
        }
    }

    /**
     * 停止录制，返回录好的文件（未在录制时返回上次的文件）
     */
    public File stopRecord() {
        if (mediaRecorder != null) {
            try {
                // stop throws when no valid data was recorded, for example right after start. The
                // error is logged and the recorder is still released.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop record failed", e);
            }
            releaseRecorder();
        }
        // Returns the last target file even when no recording was active, or null if startRecord
        // never got this far.
        return recordFile;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // The recorder is reset and released first; then lock returns the camera so this class
            // can call it again.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 释放录制器和摄像头
     */
    public void destroy() {
        stopRecord();
        releaseCamera();
        if (surfaceHolder != null) {
            // Removing the callback stops a later surfaceCreated from reopening the camera.
            surfaceHolder.removeCallback(this);
        }
    }
}
