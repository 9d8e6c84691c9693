// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** An animated picture; like ImageMessage, sending makes the local file the media Uri. */
@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED)
public class GIFMessage extends MessageContent {
    private String localUri;
    private String remoteUri;

    public static GIFMessage obtain(Uri localUri) {
        GIFMessage message = new GIFMessage();
        message.localUri = localUri == null ? null : localUri.toString();
        return message;
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public Uri getRemoteUri() {
        return remoteUri == null ? null : Uri.parse(remoteUri);
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri == null ? null : remoteUri.toString();
    }

    public Uri getMediaUrl() {
        return getRemoteUri();
    }
}
