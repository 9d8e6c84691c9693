/*
 * Custom RongIM message content tagged "HT:ContactNtf" with the ISPERSISTED flag. It holds an
 * operation string and a JSON extra string, both set in the constructor and read through getters.
 */
package com.melnono.oa.manage.provider;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 好友通知消息：operation 为操作（"Request" 为请求添加好友），extra 为 JSON（如 sourceUserName）
 */
@MessageTag(value = "HT:ContactNtf", flag = MessageTag.ISPERSISTED)
public class HTOAContactNotificationMessage extends MessageContent {

    private String operation;
    /**
     * Stored as raw JSON text; readers parse it themselves.
     */
    private String extra;

    public HTOAContactNotificationMessage(String operation, String extra) {
        this.operation = operation;
        this.extra = extra;
    }

    public String getOperation() {
        return operation;
    }

    public String getExtra() {
        return extra;
    }
}
