// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun;

import android.content.Context;

/** Settings of the BaijiaYun video player SDK. */
public class BJYPlayerSDK {
    private final boolean developMode;
    private final String customDomain;
    private final boolean encrypt;

    private BJYPlayerSDK(Builder builder) {
        developMode = builder.developMode;
        customDomain = builder.customDomain;
        encrypt = builder.encrypt;
    }

    public static class Builder {
        private boolean developMode;
        private String customDomain;
        private boolean encrypt;

        public Builder(Context context) {
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        /** The video service's own domain, for a private deployment. */
        public Builder setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
            return this;
        }

        /** Whether videos are fetched encrypted. */
        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public BJYPlayerSDK build() {
            return new BJYPlayerSDK(this);
        }
    }
}
