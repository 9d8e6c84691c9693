/*
 * Conversation-list adapter that passes the context to RongIM's ConversationListAdapter and adds
 * nothing of its own.
 */
package com.melnono.oa.ui.home.im;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 消息页会话列表的适配器
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
