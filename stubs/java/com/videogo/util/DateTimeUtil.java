// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.util;

import java.util.Date;

public class DateTimeUtil {

    public static Date getNow() {
        return new Date();
    }
}
