/*
 * Eagerly created singleton that wraps one PushListService and reports one message as read by
 * putting its id in a MessageMarkRequest. Both the success and the failure callback of the
 * listener are no-ops, so callers learn nothing about the outcome.
 */
package com.melnono.oa.manage.markmsginstance;

import com.melnono.oa.manage.entity.request.MessageMarkRequest;
import com.melnono.oa.manage.service.impl.pushlist.IMsgReadedListener;
import com.melnono.oa.manage.service.impl.pushlist.PushListService;

/**
 * 消息标记为已读接口
 */

public class MarkMsgInstance {
    /**
     * Built during class initialization, so getInstance never returns null and needs no locking.
     */
    private volatile static MarkMsgInstance markMsgInstance = new MarkMsgInstance();
    private PushListService pushListService;

    private MarkMsgInstance() {
        pushListService = new PushListService();
    }

    public static MarkMsgInstance getInstance() {
        return markMsgInstance;
    }


    public void msgMark(Long id) {
        MessageMarkRequest messageMarkRequest = new MessageMarkRequest();
        messageMarkRequest.msgId = id;
        pushListService.msgHadRead(messageMarkRequest, new IMsgReadedListener() {
            @Override
            public void success() {

            }

            @Override
            public void failure(String error) {

            }
        });

    }
}
