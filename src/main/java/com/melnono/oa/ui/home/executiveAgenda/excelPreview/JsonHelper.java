/*
 * Parses a JSON array of objects with Gson into maps that keep key order. Values typed as Object
 * come back as Gson's default types, so numbers arrive as Double.
 */
package com.melnono.oa.ui.home.executiveAgenda.excelPreview;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * JSON 工具
 */
public class JsonHelper {

    /**
     * JSON 对象数组转为按原顺序保存键值的 Map 列表
     */
    public static List<LinkedHashMap<String, Object>> jsonToMapList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<LinkedHashMap<String, Object>>>() {
        }.getType());
    }
}
