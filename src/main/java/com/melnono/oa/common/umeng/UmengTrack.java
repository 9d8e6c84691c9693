/*
 * Sends custom analytics events to Umeng's MobclickAgent. initInstance must run first: it stores
 * the Context in a static field that every onEvent call passes on, and it sets the normal scenario
 * type with manual page collection. The overloads pack one to three key/value pairs into a HashMap
 * and forward it to the map variant, or to onEventValue when a numeric value is given.
 */
package com.melnono.oa.common.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengTrack {

    private static Context mContext;

    public static void initInstance(Context context) {
        try {
            mContext = context;
            MobclickAgent.setDebugMode(false);

            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }catch (Exception e){

        }

    }

    /**
     * The only overload without try/catch, so anything MobclickAgent throws here reaches the
     * caller.
     */
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
    }

    public static void onEvent(String eventId, String key, String value) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            onEvent(eventId, map);
        }catch (Exception e){

        }

    }

    /**
     * If key1 equals key2, value2 overwrites value1 and the event carries a single attribute; the
     * same holds for the three-pair overload.
     */
    public static void onEvent(String eventId, String key1, String value1, String key2, String value2) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key1, value1);
            map.put(key2, value2);
            onEvent(eventId, map);
        }catch (Exception e){

        }

    }

    public static void onEvent(String eventId, String key1, String value1, String key2, String value2, String key3, String value3) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key1, value1);
            map.put(key2, value2);
            map.put(key3, value3);
            onEvent(eventId, map);
        }catch (Exception e){

        }

    }

    /**
     * calcValue travels as the numeric value of a computed event, not as a map entry.
     */
    public static void onEvent(String eventId, String key, String value, int calcValue) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            onEventValue(eventId, map, calcValue);
        }catch (Exception e){

        }

    }

    public static void onEvent(String eventId, HashMap<String, String> map) {
        try {
            MobclickAgent.onEvent(mContext, eventId, map);
        }catch (Exception e){

        }

    }

    private static void onEventValue(String id, Map<String, String> stringMap, int value) {
        try {
            MobclickAgent.onEventValue(mContext, id, stringMap, value);
        }catch (Exception e){

        }

    }

}
