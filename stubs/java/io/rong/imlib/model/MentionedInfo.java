// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Who a message mentions: everybody (ALL) or the listed users (PART). */
public class MentionedInfo implements Serializable {
    public enum MentionedType {
        ALL, PART
    }

    private final MentionedType type;
    private final ArrayList<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = userIdList == null ? new ArrayList<String>() : new ArrayList<>(userIdList);
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
