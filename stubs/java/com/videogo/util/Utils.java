// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Parses 14-digit "yyyyMMddHHmmss" text; null when it does not parse. */
    public static Calendar convert14Calender(String time) {
        if (time == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The camera's on-screen time as "yyyy-MM-dd HH:mm:ss". */
    public static String OSD2Time(Calendar time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time.getTime());
    }

    /**
     * Size of the play view, centred in its parent. ratio is height / width of the picture. In
     * portrait the view is as wide as the screen (defaultHeight high when ratio is 0); in landscape it
     * is the largest box of that shape inside screenWidth x screenHeight.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int localScreenWidth,
                                                            int defaultHeight, int screenWidth, int screenHeight) {
        int width;
        int height;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = localScreenWidth;
            height = ratio > 0 ? (int) (localScreenWidth * ratio) : defaultHeight;
        } else if (ratio <= 0 || screenWidth * ratio <= screenHeight) {
            width = screenWidth;
            height = ratio > 0 ? (int) (screenWidth * ratio) : screenHeight;
        } else {
            height = screenHeight;
            width = (int) (screenHeight / ratio);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
}
