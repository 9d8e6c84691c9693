// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
// The camera is never reachable: live play and voice talk fail with "device offline" (400901) and
// record playback with "device offline" (400003), each sent to the handler as a message whose obj is
// the ErrorInfo. No picture or sound ever plays, so nothing can be captured or recorded.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {
    /** Handler message: live play failed. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** Handler message: voice talk failed. */
    private static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    /** Handler message: record playback failed. */
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    /** Playback's "device offline" code. */
    private static final int ERROR_PLAYBACK_DEVICE_OFFLINE = 400003;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The surface the picture would be drawn on; no picture ever comes. */
    public void setSurfaceHold(SurfaceHolder holder) {
    }

    /** The code that decrypts the camera's stream; no stream ever comes. */
    public void setPlayVerifyCode(String verifyCode) {
    }

    public boolean startRealPlay() {
        sendFailure(MSG_REALPLAY_PLAY_FAIL, EZOpenSDK.ERROR_DEVICE_OFFLINE);
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile recordFile) {
        sendFailure(MSG_REMOTEPLAYBACK_PLAY_FAIL, ERROR_PLAYBACK_DEVICE_OFFLINE);
        return true;
    }

    public boolean stopPlayback() {
        return true;
    }

    /** Nothing plays, so there is nothing to pause: returns false. */
    public boolean pausePlayback() {
        return false;
    }

    /** Nothing is paused, so there is nothing to resume: returns false. */
    public boolean resumePlayback() {
        return false;
    }

    public boolean startVoiceTalk() {
        sendFailure(MSG_REALPLAY_VOICETALK_FAIL, EZOpenSDK.ERROR_DEVICE_OFFLINE);
        return true;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    /** Sets the talk direction (phone to camera or back) of a running talk; none ever runs. */
    public void setVoiceTalkStatus(boolean phoneToCamera) {
    }

    /** No sound plays: returns false. */
    public boolean openSound() {
        return false;
    }

    /** No sound plays: returns false. */
    public boolean closeSound() {
        return false;
    }

    /** The picture being shown; null, as no picture is ever shown. */
    public Bitmap capturePicture() {
        return null;
    }

    /** No stream plays, so none can be recorded: returns false. */
    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public boolean stopLocalRecord() {
        return false;
    }

    /** The camera time of the picture being shown; null, as no picture is ever shown. */
    public Calendar getOSDTime() {
        return null;
    }

    /** Bytes received so far: none. */
    public long getStreamFlow() {
        return 0;
    }

    public void release() {
        // Only the handler is dropped, so this player sends no failure message afterwards. The
        // real SDK also frees the player's native playback resources here.
        handler = null;
    }

    private void sendFailure(int what, int errorCode) {
        if (handler != null) {
            handler.obtainMessage(what, new ErrorInfo(errorCode, "Device offline: " + deviceSerial + "/" + cameraNo))
                    .sendToTarget();
        }
    }
}
