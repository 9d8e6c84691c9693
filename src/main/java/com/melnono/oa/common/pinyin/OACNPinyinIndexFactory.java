package com.melnono.oa.common.pinyin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字搜索：中文包含关键字，或全拼、首字母包含关键字（不分大小写）
 */
public class OACNPinyinIndexFactory {

    public static <T extends OACN> ArrayList<OACNPinyinIndex<T>> indexList(List<OACNPinyin<T>> list, String keyword) {
        ArrayList<OACNPinyinIndex<T>> result = new ArrayList<>();
        if (list == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return result;
        }
        String key = keyword.trim().toUpperCase();
        for (OACNPinyin<T> pinyin : list) {
            if (matches(pinyin, key)) {
                result.add(new OACNPinyinIndex<>(pinyin.data));
            }
        }
        return result;
    }

    private static boolean matches(OACNPinyin<?> pinyin, String key) {
        String chinese = pinyin.data.chinese();
        if (chinese != null && chinese.toUpperCase().contains(key)) {
            return true;
        }
        if (pinyin.pinyins == null) {
            return false;
        }
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (String p : pinyin.pinyins) {
            full.append(p);
            if (!p.isEmpty()) {
                initials.append(p.charAt(0));
            }
        }
        return full.toString().contains(key) || initials.toString().contains(key);
    }
}
