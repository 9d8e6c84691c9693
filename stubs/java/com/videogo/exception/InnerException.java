// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.exception;

/** A failure inside the phone (such as saving a file), not reported by the EZVIZ service. */
public class InnerException extends BaseException {

    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
