// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imlib.model;

import android.net.Uri;

public class PublicServiceProfile {
    private final String targetId;
    private final String name;
    private final Uri portraitUri;
    private final Conversation.PublicServiceType publicServiceType;

    public PublicServiceProfile(String targetId, String name, Uri portraitUri, Conversation.PublicServiceType publicServiceType) {
        this.targetId = targetId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.publicServiceType = publicServiceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public Conversation.PublicServiceType getPublicServiceType() {
        return publicServiceType;
    }
}
