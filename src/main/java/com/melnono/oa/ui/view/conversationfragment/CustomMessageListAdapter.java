/*
 * Declares only a constructor that forwards the context to imkit's MessageListAdapter, so it
 * behaves exactly like its parent.
 */
package com.melnono.oa.ui.view.conversationfragment;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 会话页的消息列表适配器，由 {@link CustomConversationFragment} 提供给会话页
 */
public class CustomMessageListAdapter extends MessageListAdapter {

    public CustomMessageListAdapter(Context context) {
        super(context);
    }
}
