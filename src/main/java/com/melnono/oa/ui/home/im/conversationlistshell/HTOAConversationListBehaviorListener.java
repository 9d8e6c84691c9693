/*
 * Implements RongIM's conversation-list callbacks, where returning true means the event is handled
 * here. isSystemItem marks the system conversation and the two private system-user chats. Clicks
 * on those go through openSystemItem, which picks the activity to start. Long presses on them
 * return true without doing anything. Every other conversation returns false, so RongIM applies
 * its default behavior.
 */
package com.melnono.oa.ui.home.im.conversationlistshell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnono.oa.manage.config.SystemUserConfig;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.ui.home.news.NewsActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表的点击处理（应用启动时注册，消息页打开后由消息页自己接管）：
 * 系统会话与 OA 机器人打开消息汇总页，神龙甲机器人打开其消息列表，这几个会话不响应长按；其余会话按默认方式打开
 */
public class HTOAConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        // Portrait clicks pass no title, so an OA robot chat opened this way gets a null "title"
        // extra.
        return openSystemItem(context, conversationType, targetId, null);
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        // Returning true for system items only suppresses the long press; no menu is shown.
        return isSystemItem(conversationType, targetId);
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return conversation != null && isSystemItem(conversation.getConversationType(), conversation.getConversationTargetId());
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return conversation != null && openSystemItem(context, conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    private static boolean isSystemItem(Conversation.ConversationType type, String targetId) {
        // Any SYSTEM conversation qualifies. PRIVATE ones qualify only for the OA or SHEN_LONG_JIA
        // user ids.
        return type == Conversation.ConversationType.SYSTEM
                || (type == Conversation.ConversationType.PRIVATE
                && (SystemUserConfig.OA_USER_ID.equals(targetId) || SystemUserConfig.SHEN_LONG_JIA_USER_ID.equals(targetId)));
    }

    private static boolean openSystemItem(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (!isSystemItem(type, targetId)) {
            return false;
        }
        Intent intent;
        if (type == Conversation.ConversationType.SYSTEM) {
            // 消息汇总页打开时会清掉所有系统会话的未读
            intent = new Intent(context, MessageMergeActivity.class);
        } else {
            // Unread status is cleared here only for the two private system chats; SYSTEM
            // conversations go straight to the summary page.
            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
            if (SystemUserConfig.SHEN_LONG_JIA_USER_ID.equals(targetId)) {
                intent = new Intent(context, NewsActivity.class);
            } else {
                intent = new Intent(context, MessageMergeActivity.class);
                intent.putExtra("target_fragment", "news");
                intent.putExtra("title", title);
            }
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
