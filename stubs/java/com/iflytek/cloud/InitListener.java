// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a plain stand-in, members the app calls only.
package com.iflytek.cloud;

public interface InitListener {

    /** code 0 means the engine is ready. */
    void onInit(int code);
}
