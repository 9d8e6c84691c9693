// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
// The BaijiaYun playback service is not reachable here, so entering a playback room always fails.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PBRoomUI {

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String message);
    }

    /** Opens the playback screen of a class recording. */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, String recordType,
                                   int clientType, final OnEnterPBRoomFailedListener listener) {
        // Only the listener is used: no screen opens, and the failure is posted to the main loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEnterPBRoomFailed("回放服务无法连接");
            }
        });
    }
}
