// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a plain stand-in, members the app calls only.
package com.iflytek.cloud;

import android.content.Context;

/** The SDK set-up with the app's iFlytek account ("appid=..."). */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        // The parameters are only kept; no engine is set up and the appid is never checked.
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
