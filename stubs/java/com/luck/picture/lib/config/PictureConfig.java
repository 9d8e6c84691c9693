// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** LocalMedia.getMimeType() of a picture. */
    public static final int TYPE_IMAGE = 1;
    /** LocalMedia.getMimeType() of a video. */
    public static final int TYPE_VIDEO = 2;

    /** The request code the app uses with forResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** selectionMode: one item, returned at the first tap. */
    public static final int SINGLE = 1;
    /** selectionMode: several items, up to maxSelectNum. */
    public static final int MULTIPLE = 2;

    /** Result intent extra: ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
