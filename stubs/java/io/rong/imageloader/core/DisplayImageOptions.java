// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imageloader.core;

import io.rong.imageloader.core.display.FadeInBitmapDisplayer;

/** How ImageLoader shows a picture: placeholders, fade-in and caching. */
public class DisplayImageOptions {
    final int imageForEmptyUri;
    final int imageOnFail;
    final int imageOnLoading;
    /**
     * Only a fade-in can be set as the displayer here, where the library's builder takes any
     * BitmapDisplayer.
     */
    final FadeInBitmapDisplayer displayer;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;

    private DisplayImageOptions(Builder builder) {
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        imageOnLoading = builder.imageOnLoading;
        displayer = builder.displayer;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
    }

    public static class Builder {
        private int imageForEmptyUri;
        private int imageOnFail;
        private int imageOnLoading;
        private FadeInBitmapDisplayer displayer;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;

        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageOnFail = resId;
            return this;
        }

        public Builder showImageOnLoading(int resId) {
            imageOnLoading = resId;
            return this;
        }

        public Builder displayer(FadeInBitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
