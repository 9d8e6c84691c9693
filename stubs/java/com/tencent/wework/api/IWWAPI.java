// Stand-in for the WeCom (WeChat Work) SDK (com.tencent.wework.api): a plain stand-in, members the
// app calls only. It never signs anyone in.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    /** Registers the app's URL scheme; returns whether it was accepted. */
    boolean registerApp(String schema);

    /** Sends a request to the WeCom app; returns whether it could be sent. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
