// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.mention;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

/**
 * Mentions in the input of the open conversation: typing "@" asks the app's listener to pick
 * members, mentionMember types a member's name, and the message sent names the members whose
 * names are still in its text.
 */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    private IMentionedInputListener listener;
    private EditText input;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /** user id -> the name typed for it */
    private final Map<String, String> mentioned = new LinkedHashMap<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Types the member's name followed by a space at the cursor and remembers the mention. */
    public void mentionMember(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName()) || input == null) {
            return;
        }
        int start = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(start, userInfo.getName() + " ");
        mentioned.put(userInfo.getUserId(), userInfo.getName());
    }

    // ---------------------------------------------------------------- stand-in plumbing for the conversation screen

    /** The conversation screen whose input the mentions go to. */
    public void attach(EditText input, Conversation.ConversationType type, String targetId) {
        this.input = input;
        this.conversationType = type;
        this.targetId = targetId;
        mentioned.clear();
    }

    public void detach(EditText input) {
        if (this.input == input) {
            this.input = null;
            mentioned.clear();
        }
    }

    /** "@" was typed in the attached input; group conversations ask the listener. */
    public void onMentionTyped() {
        if (listener != null && (conversationType == Conversation.ConversationType.GROUP
                || conversationType == Conversation.ConversationType.DISCUSSION)) {
            listener.onMentionedInput(conversationType, targetId);
        }
    }

    /** The members mentioned in text, which is being sent, or null; the remembered mentions are cleared. */
    public MentionedInfo takeMentionedInfo(String text) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> entry : mentioned.entrySet()) {
            if (text.contains(entry.getValue())) {
                ids.add(entry.getKey());
            }
        }
        mentioned.clear();
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null);
    }
}
