// Stand-in for the BaijiaYun live room UI (com.baijiayun.live.ui): a plain stand-in, members the app calls
// only. The BaijiaYun live service is not reachable here, so entering a room always reports an error.
package com.baijiayun.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LiveSDKWithUI {

    /** Told why the live room screen could not be opened. */
    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    /** Opens the live room screen for a join code, as the named user. */
    public static void enterRoom(Context context, String code, String name, String avatar,
                                 final LiveSDKEnterRoomListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("直播服务无法连接");
            }
        });
    }
}
