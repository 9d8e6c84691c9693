/*
 * Shared singleton around one Gson instance. It turns objects into JSON and turns JSON back into
 * typed objects or lists.
 */
package com.wb.baselib.prase;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson = new Gson();

    public static synchronized GsonUtils newInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public <T> T parseJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Works exactly like parseJson: it deserializes straight into cls.
     */
    public <T> T getBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 解析 JSON 数组：字符串元素为 String，对象元素为 LinkedTreeMap。
     */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> parseJsonArray(String json) {
        // Uses the raw ArrayList.class, so T is never checked. Gson reads JSON numbers as Double
        // here, so [1,2] yields 1.0 and 2.0.
        return gson.fromJson(json, ArrayList.class);
    }

    /**
     * 解析 JSON 数组，每个元素转成 cls。
     */
    public <T> List<T> readJsonArray(String json, Class<T> cls) throws JSONException {
        List<T> list = new ArrayList<>();
        // Each element is turned back into text with toString and parsed on its own, so every
        // element gets a full typed conversion to cls. Malformed input throws JSONException.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.get(i).toString(), cls));
        }
        return list;
    }
}
