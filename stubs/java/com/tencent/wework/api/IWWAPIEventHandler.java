// Stand-in for the WeCom (WeChat Work) SDK (com.tencent.wework.api): a plain stand-in, members the
// app calls only.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
