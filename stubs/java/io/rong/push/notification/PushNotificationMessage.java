// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/** What a message notification shows and where a click on it leads. */
public class PushNotificationMessage implements Parcelable {
    private final String conversationType;
    private final String targetId;
    private final String title;
    private final String pushContent;

    /** conversationType is the lower-case type name used in conversation Uris, e.g. "private". */
    public PushNotificationMessage(String conversationType, String targetId, String title, String pushContent) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.pushContent = pushContent;
    }

    public String getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return title;
    }

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType);
        dest.writeString(targetId);
        dest.writeString(title);
        dest.writeString(pushContent);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
