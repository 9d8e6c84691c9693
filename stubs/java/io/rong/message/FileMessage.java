// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.message;

import android.net.Uri;

import java.io.File;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A file: its name, size and type come from the local file; sending makes the local file the media Uri. */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private String name;
    private long size;
    private String type;
    private String localPath;
    private String fileUrl;

    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        message.localPath = localUri.toString();
        message.name = localUri.getLastPathSegment();
        if ("file".equals(localUri.getScheme()) && localUri.getPath() != null) {
            message.size = new File(localUri.getPath()).length();
        }
        if (message.name != null && message.name.lastIndexOf('.') > 0) {
            message.type = message.name.substring(message.name.lastIndexOf('.') + 1);
        }
        return message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public Uri getLocalPath() {
        return localPath == null ? null : Uri.parse(localPath);
    }

    public Uri getFileUrl() {
        return fileUrl == null ? null : Uri.parse(fileUrl);
    }

    public void setFileUrl(Uri fileUrl) {
        this.fileUrl = fileUrl == null ? null : fileUrl.toString();
    }

    public Uri getMediaUrl() {
        return getFileUrl();
    }
}
