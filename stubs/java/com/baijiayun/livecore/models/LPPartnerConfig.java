// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

/** A room's branding: loading screen pictures and progress bar colours ("#RRGGBB"). */
public class LPPartnerConfig {
    public SmallCourseLogo smallCourseLogo;
    public String progressTextColor;
    public String progressBarColor;

    public static class SmallCourseLogo {
        public String loadingBgUrl;
        public String loadingCustomIconUrl;
    }
}
