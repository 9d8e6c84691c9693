// Stand-in for the WeCom (WeChat Work) SDK (com.tencent.wework.api): a plain stand-in, members the
// app calls only.
package com.tencent.wework.api.model;

/** The sign-in (authorization) exchange with the WeCom app. */
public class WWAuthMessage {

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
