/*
 * Holds shared values for the monitor screens. The three string settings are not final, so any
 * code can reassign them at runtime. The rest are fixed: request codes for permission prompts, and
 * the string keys that tag activity jumps and intent extras.
 */
package com.melnono.oa.ui.home.work.monitor;

/**
 * 类描述：常量
 */

public class Constant {
    //开发者平台分配的appkey
    public static String APP_KEY = "";
    //萤石精粹版accessToken
    public static String YINGSHI_ACCESS_TOKEN = "";
    //乐橙用的accessToken
    public static String LECHENG_ACCESS_TOKEN = "";

    /**
     * 权限请求码标识
     */
    public static final int PERIMISSION_TALK_CODE = 301;
    /**
     * Each request code is distinct, running from 301 to 305, so a permission result can be
     * matched back to the prompt that raised it.
     */
    public static final int PERIMISSION_RECORD_CODE = 302;
    public static final int PERIMISSION_CAUPTER_CODE = 303;
    public static final int PERIMISSION_PHOTO_CODE = 304;
    public static final int PERIMISSION_CALL_PHONE_CODE = 305;

    /**
     * activity跳转标识
     */
    public static final String TAG_PLACEACTIVITY_TO_LIVEPLAYACTIVITY = "placeActivity_to_liveplayactivity";
    /**
     * Each tag string is unique, so using the same one as the extra key on both sides of a jump
     * keeps sender and receiver in step.
     */
    public static final String TAG_NEWMAPACTIVITY_FROM = "newmapactivity_from";
    public static final String TAG_NEWMAPACTIVITY_PROVINCE = "newmapactivity_province";
    public static final String TAG_NEWMAPACTIVITY_CITY = "newmapactivity_city";
    public static final String TAG_NEWMAPACTIVITY_PLACEID = "newmapactivity_placeid";
    public static final String TAG_LIVEPLAYACTIVITY_TO_PLAYBACKACTIVITY_01 = "liveplayActivity_to_playbackactivity_01";//liveplayActivity
    public static final String TAG_LIVEPLAYACTIVITY_TO_PLAYBACKACTIVITY = "liveplayActivity_to_playbackactivity";//liveplayActivity
    public static final String TAG_LIVEPLAYACTIVITY_TO_LIVESPLITACTIVITY = "liveplayActivity_to_livesplitactivity";//liveplayActivity
    public static final String TAG_PLACEACTIVITY_TO_LECHENGLIVEACTIVITY = "placeActivity_to_lechengliveactivity";
    public static final String TAG_EVERY_TO_NEWMAPACTIVITY = "every_to_newmapactivity";//all
    public static final String TAG_LECHENGLIVEPLAYACTIVITY_TO_LECHENGPLAYBACKACTIVITY = "lechengplayActivity_to_lechengplaybackactivity";
}
