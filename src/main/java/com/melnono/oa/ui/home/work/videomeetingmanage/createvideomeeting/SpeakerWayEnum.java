/*
 * Two speaking modes, each with a label and an integer code: FREE_SPEAK is 1 and UPHAND_SPEAK is
 * 0.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

public enum SpeakerWayEnum {

    FREE_SPEAK("任意发言", 1),
    UPHAND_SPEAK("举手发言", 0);

    private String msg;
    private int code;

    SpeakerWayEnum(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static String getInfo(int code) {
        // Any code other than 0, such as 1 or 7, yields FREE_SPEAK's label.
        if (code == 0) {
            return UPHAND_SPEAK.getMsg();
        }
        return FREE_SPEAK.getMsg();
    }

}
