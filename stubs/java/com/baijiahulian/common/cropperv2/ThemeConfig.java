// Stand-in for the BaijiaYun common library (com.baijiahulian.common): a plain stand-in, members the app
// calls only.
package com.baijiahulian.common.cropperv2;

/**
 * Colours of the picture picker. The stand-in's picker is the phone's own, which takes no colours, so
 * the settings are not kept.
 */
public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {

        public Builder setMainElementsColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
