// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.utils;

public class CommonUtils {

    /** Hides the middle four digits of an 11-digit phone number ("138****5678"); other text is kept. */
    public static String getEncodePhoneNumber(String text) {
        if (text != null && text.matches("\\d{11}")) {
            return text.substring(0, 3) + "****" + text.substring(7);
        }
        return text;
    }
}
