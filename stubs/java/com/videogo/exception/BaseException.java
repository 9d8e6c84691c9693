// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.exception;

/** A failed SDK call, with the EZVIZ error code. */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
