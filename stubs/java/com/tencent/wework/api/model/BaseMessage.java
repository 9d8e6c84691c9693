// Stand-in for the WeCom (WeChat Work) SDK (com.tencent.wework.api): a plain stand-in, members the
// app calls only.
package com.tencent.wework.api.model;

/** A request to, or a response from, the WeCom app. */
public abstract class BaseMessage {
}
