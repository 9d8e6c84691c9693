// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

/** "@" was typed in the input of a group conversation. */
public interface IMentionedInputListener {
    /** @return true when the app handles picking the member */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
