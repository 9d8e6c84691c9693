// Stand-in for the WeCom (WeChat Work) SDK (com.tencent.wework.api): a plain stand-in, members the
// app calls only. There is no WeCom app to hand a request to, so sendMessage reports that nothing was
// sent and no response (and so no sign-in) ever comes back.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                // The WeCom app is not installed.
                return false;
            }
        };
    }
}
