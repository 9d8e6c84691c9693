package com.melnono.oa.ui.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址参数解析
 */
public class UrlUtils {

    /**
     * 取出地址 "?" 之后的参数，例如 "a?id=1&from=x" 得到 {id=1, from=x}；没有参数时返回 null
     */
    public static Map<String, String> getUrlList(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        if (index < 0 || index == url.length() - 1) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        String query = url.substring(index + 1);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equalIndex = pair.indexOf('=');
            if (equalIndex < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, equalIndex), pair.substring(equalIndex + 1));
            }
        }
        return params;
    }
}
