// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a plain stand-in, members the app calls only.
// The app uses the cloud engine ("engine_type" = "cloud"), and the iFlytek speech service is not
// reachable here: the synthesizer starts, and each synthesis ends at once with a "no network" error,
// as the SDK reports it when its service cannot be reached. Nothing is ever spoken.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int ERROR_NO_NETWORK = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Runnable pendingEnd;

    private SpeechSynthesizer() {
    }

    /**
     * This always returns a synthesizer, even if createUtility was never called; the SDK gives
     * null then.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** Sets one parameter; ("params", null) clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Starts a synthesis and returns 0; its end (here always the error) goes to the listener. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (listener != null) {
            pendingEnd = new Runnable() {
                @Override
                public void run() {
                    pendingEnd = null;
                    listener.onCompleted(new SpeechError(ERROR_NO_NETWORK, "The speech service cannot be reached"));
                }
            };
            handler.post(pendingEnd);
        }
        return 0;
    }

    /** Nothing is ever being spoken, so there is nothing to pause. */
    public void pauseSpeaking() {
    }

    /** Nothing is ever paused, so there is nothing to resume. */
    public void resumeSpeaking() {
    }

    /** Drops a synthesis whose end has not been reported yet. */
    public void stopSpeaking() {
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            pendingEnd = null;
        }
    }
}
