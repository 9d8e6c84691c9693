// Stand-in for the Lechange Open SDK (com.lechange.opensdk): a plain stand-in, members the app calls only.
// No Lechange camera or stream server is reachable here: a live or playback request ends with the
// listener's onPlayerResult(window, "1", 0), the connection-closed result, and no picture or sound
// ever plays.
package com.lechange.opensdk.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    private static final String RESULT_CONNECTION_CLOSED = "1";
    private static final int TYPE_RTSP = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LCOpenSDK_EventListener listener;
    private int windowIndex;

    /** Binds the window to its container; the index is the window id reported to the listener. */
    public void initPlayWindow(Context context, ViewGroup container, int index) {
        // The container is left empty, whereas the SDK places its video surface in it.
        windowIndex = index;
    }

    public void uninitPlayWindow() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public int playRtspReal(String token, String deviceId, String decryptKey, int channelId, int bateMode,
                            boolean isOpt) {
        reportConnectionClosed();
        return 0;
    }

    public int playRtspPlayback(String token, String deviceId, int channelId, String decryptKey, String recordId,
                                long beginTime, long endTime, int offsetTime, int recordType, boolean isOpt) {
        reportConnectionClosed();
        return 0;
    }

    public int stopRtspReal() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public int stopRtspPlayback() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    /** No stream ever plays, so there is nothing to pause. */
    public void pauseAsync() {
    }

    /** No stream is ever paused, so there is nothing to resume. */
    public void resumeAsync() {
    }

    /** No stream plays, so there is no sound to open: returns -1. */
    public int playAudio() {
        return -1;
    }

    /** No sound is ever open: returns -1. */
    public int stopAudio() {
        return -1;
    }

    private void reportConnectionClosed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayerResult(windowIndex, RESULT_CONNECTION_CLOSED, TYPE_RTSP);
                }
            }
        });
    }
}
