/*
 * Holds a conversation picked for chat-history search, along with the id, title and portrait URI
 * shown for it, and passes them between Android components as a Parcelable. Only the
 * conversation's type name and target id go into the parcel. Every other Conversation field is
 * dropped and comes back unset. writeToParcel and the Parcel constructor must handle the same five
 * strings in the same order: type, target id, id, title, portrait URI.
 */
package com.melnono.oa.ui.home.im.searchresult;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/**
 * 要搜索聊天记录的会话：会话本身及其显示用的id、标题和头像
 */
public class RongCloudSearchConversationResult implements Parcelable {
    private Conversation conversation;
    private String id;
    private String title;
    private String portraitUri;

    public RongCloudSearchConversationResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null type string means no conversation
     * was written, so conversation stays null even though a target id slot was read. A type name
     * that is not in ConversationType makes valueOf throw.
     */
    protected RongCloudSearchConversationResult(Parcel in) {
        String type = in.readString();
        String targetId = in.readString();
        if (type != null) {
            conversation = new Conversation();
            conversation.setConversationType(Conversation.ConversationType.valueOf(type));
            conversation.setTargetId(targetId);
        }
        id = in.readString();
        title = in.readString();
        portraitUri = in.readString();
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A conversation whose type is null writes a null type string, and the reading constructor
        // takes that as "no conversation", so such a conversation comes back as null.
        boolean hasType = conversation != null && conversation.getConversationType() != null;
        dest.writeString(hasType ? conversation.getConversationType().name() : null);
        // The target id slot is always written, even as null, so the slot count stays at five and
        // id, title and portrait URI line up on read.
        dest.writeString(conversation == null ? null : conversation.getTargetId());
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(portraitUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RongCloudSearchConversationResult> CREATOR = new Creator<RongCloudSearchConversationResult>() {
        @Override
        public RongCloudSearchConversationResult createFromParcel(Parcel in) {
            return new RongCloudSearchConversationResult(in);
        }

        @Override
        public RongCloudSearchConversationResult[] newArray(int size) {
            return new RongCloudSearchConversationResult[size];
        }
    };
}
