// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a plain stand-in, members the app calls only.
package com.iflytek.cloud;

/** Why a synthesis ended without speaking. */
public class SpeechError extends Exception {

    public SpeechError(int errorCode, String description) {
        // The code and description live only in the message; the SDK's SpeechError also returns
        // them through getErrorCode and getErrorDescription.
        super(description + " (" + errorCode + ")");
    }
}
