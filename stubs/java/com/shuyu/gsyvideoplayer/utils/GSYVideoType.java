// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.utils;

/** How the picture fills the player; applies to players laid out after the change. */
public class GSYVideoType {

    /** The whole picture, kept in proportion, with bars where it does not fill. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The picture fills the player in proportion, cut at the edges. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
