// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib.config;

/** What to pick or shoot. */
public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
