// Stand-in for Banner 1.4 (com.youth.banner): a small working replacement, members the app calls only.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
