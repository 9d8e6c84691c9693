// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

/**
 * A row of the conversation list: one conversation, or for an aggregated type all its
 * conversations together (then the target is the latest one's).
 */
public class UIConversation {
    private final Conversation conversation;
    private final String title;
    private final Uri portrait;
    private final CharSequence summary;
    private final int unreadCount;
    private final boolean aggregated;

    public UIConversation(Conversation conversation, String title, Uri portrait, CharSequence summary, int unreadCount, boolean aggregated) {
        this.conversation = conversation;
        this.title = title;
        this.portrait = portrait;
        this.summary = summary;
        this.unreadCount = unreadCount;
        this.aggregated = aggregated;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public CharSequence getConversationContent() {
        return summary;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public boolean isTop() {
        return conversation.isTop();
    }

    public boolean isAggregated() {
        return aggregated;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return conversation.getNotificationStatus();
    }
}
