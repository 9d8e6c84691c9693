/*
 * Holds the string keys and room-type values that the site-reservation screens share. It also has
 * one method that maps a room type's display name to the value sent in network requests.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config;

public class SRConstants {
    public static final String CURRENT_PLACE_ID = "current_place_id";
    public static final String RESIDENT_PLACE_ID = "resident_place_id";
    public static final String CURRENT_PLACE_NAME = "current_place_name";
    public static final String RESIDENT_PLACE_NAME = "resident_place_name";

    public static final String CURRENT_PLACE_CITY = "current_place_city";
    public static final String CHOOSE_DATE = "choose_date";
    public static final String CHANGETIME_LENGTHEN = "changetime_lengthen";

    public static final String ROOM_PUSH_TYPE_CITY_CHOOSE = "city_choose";
    public static final String ROOM_PUSH_TYPE_PLACE_CHOOSE = "place_choose";
    public static final String SELECT_CITY = "select_city";
    public static final String DEL_RESERVE = "del_reserve";

    /**
     * These display names are the only inputs that getRoomTypeToNetRequestType translates.
     * Renaming one changes which argument gets mapped.
     */
    public static final String ROOM_TYPE_MEETING = "会议室";
    public static final String ROOM_TYPE_LIVE = "直播间";
    public static final String ROOM_TYPE_RECORD = "预定记录";

    /**
     * The codes "40" and "41" are the same numbers that the list holder gives as furnishId to the
     * meeting and live room-type options.
     */
    public static final String NET_REQUEST_TYPE_MEETING = "40";     //"会议室"
    public static final String NET_REQUEST_TYPE_LIVE = "41";        //"直播"
    public static final String NET_REQUEST_TYPE_RECORD = "recorder";//"预定记录"
    public static final String MINE_RESERVE_DETAIL_COMPILE_SUCCEED = "mine_reserve_detail_compile_succeed";
    /**房间id*/
    public static final String ROOM_ID = "room_id";
    /**房间类型*/
    public static final String ROOM_TYPE = "room_type";
    /**房间数据对象*/
    public static final String ROOM_DATA = "room_data";


    /**将房间类型的中文名转换为网络请求携带的房间类型字段*/
    public static String getRoomTypeToNetRequestType(String roomType) {
        // Each check tests the value as it stands after any earlier match. Once a name becomes
        // "41" or "40", no later display name equals it, so the code passes through unchanged. An
        // unrecognized string is returned as it came in, and a null argument throws
        // NullPointerException here.
        if (roomType.equals(SRConstants.ROOM_TYPE_LIVE)) {
            roomType = SRConstants.NET_REQUEST_TYPE_LIVE;
        }
        if (roomType.equals(SRConstants.ROOM_TYPE_MEETING)) {
            roomType = SRConstants.NET_REQUEST_TYPE_MEETING;
        }
        if (roomType.equals(SRConstants.ROOM_TYPE_RECORD)) {
            roomType = SRConstants.NET_REQUEST_TYPE_RECORD;
        }

        return roomType;

    }

}
