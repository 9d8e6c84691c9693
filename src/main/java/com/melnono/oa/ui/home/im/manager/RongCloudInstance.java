/*
 * Holds one image display options set, built when the class loads and shared through getInstance.
 * A default avatar drawable stands in for empty, failed and still-loading images, and images fade
 * in over 300 ms and are cached in memory and on disk.
 */
package com.melnono.oa.ui.home.im.manager;

import com.melnono.oa.R;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.display.FadeInBitmapDisplayer;

public class RongCloudInstance {
    /**
     * Built in the field initializer, so getInstance needs no locking and never returns null.
     */
    private static volatile RongCloudInstance rongCloudInstance = new RongCloudInstance();
    private DisplayImageOptions options;
    private RongCloudInstance(){
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.im_default_avater)
                .showImageOnFail(R.drawable.im_default_avater)
                .showImageOnLoading(R.drawable.im_default_avater)
                .displayer(new FadeInBitmapDisplayer(300))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static RongCloudInstance getInstance() {
        return rongCloudInstance;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

}
