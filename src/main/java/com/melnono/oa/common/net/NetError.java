package com.melnono.oa.common.net;

/**
 * 网络请求错误：服务端返回的错误码与消息，或网络/HTTP 错误
 */
public class NetError {

    private int mErrorCode;
    private String mServerMessage;

    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public String getmServerMessage() {
        return mServerMessage;
    }

    public void setmServerMessage(String mServerMessage) {
        this.mServerMessage = mServerMessage;
    }

    @Override
    public String toString() {
        return "NetError{code=" + mErrorCode + ", msg=" + mServerMessage + "}";
    }
}
