package com.melnono.oa.common.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成可搜索的列表
 */
public class OACNPinyinFactory {

    /**
     * 计算每条数据中文的拼音，可按中文、全拼或首字母搜索
     */
    public static <T extends OACN> ArrayList<OACNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<OACNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            String chinese = item.chinese() == null ? "" : item.chinese();
            String[] pinyins = new String[chinese.length()];
            for (int i = 0; i < chinese.length(); i++) {
                pinyins[i] = Pinyin.toPinyin(chinese.charAt(i)).toUpperCase();
            }
            result.add(new OACNPinyin<>(item, pinyins));
        }
        return result;
    }

    /**
     * 不计算拼音，只能按文字搜索
     */
    public static <T extends OACN> ArrayList<OACNPinyin<T>> createNoPinyinList(List<T> list) {
        ArrayList<OACNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            result.add(new OACNPinyin<>(item, null));
        }
        return result;
    }
}
