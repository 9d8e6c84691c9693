/*
 * Filters a city list by a search keyword. searchCityEntity classifies the keyword with isChinese
 * and judgeContainsStr. Chinese without Latin letters is matched against city names, Latin letters
 * without Chinese are matched against pinyin, and anything else yields an empty list. Matching is
 * a case-sensitive substring test done in isMatch.
 */
package com.melnono.oa.ui.commonui.selectcity;

import android.text.TextUtils;

import com.melnono.oa.manage.entity.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 城市查询逻辑
 */
public class CityManager {

    /**
     * 按中文名或拼音搜索城市，中英文混合的关键字返回空列表
     *
     * @param origin 城市列表
     * @param search 关键字
     * @return 匹配的城市
     */
    public static List<CityEntity> searchCityEntity(List<CityEntity> origin, String search) {
        if (origin == null || origin.size() == 0){
            return new ArrayList<>();
        }
        if (isChinese(search) && judgeContainsStr(search)){
            return new ArrayList<>();
        }
        // Example: "北京" matches by name; "bei" has letters and no Chinese, so it matches pinyin
        // "beijing"; "12" has neither and falls through to the empty list at the end.
        List<CityEntity> dataList = new ArrayList<>();
        //纯中文搜索
        if (isChinese(search) && !judgeContainsStr(search)){
            for (int i = 0; i < origin.size(); i++){
                if (isMatch(origin.get(i).getName(), search)){
                    dataList.add(origin.get(i));
                }
            }
            return dataList;
        }

        //纯英文搜索
        if (!isChinese(search) && judgeContainsStr(search)){
            for (int j = 0; j < origin.size(); j++){
                if (isMatch(origin.get(j).getPinyin(), search)){
                    dataList.add(origin.get(j));
                }
            }
            return dataList;
        }
        return new ArrayList<>();
    }

    /**
     * 判断字符串中是否含有中文字符
     */
    public static boolean isChinese(String name) {
        if (name == null)
            return false;
        char[] ch = name.toCharArray();
        for (char c : ch) {
            if (isChinese(c)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断字符串中是否含有字母
     * true 含有字母
     * false 没有字母
     */
    private static boolean judgeContainsStr(String cardNum) {
        // matches() must cover the whole string, so the leading and trailing .* let a single
        // letter appear anywhere.
        String regex=".*[a-zA-Z]+.*";
        Matcher m= Pattern.compile(regex).matcher(cardNum);
        return m.matches();
    }

    /**
     * 判断目标字符串是否存在
     *
     * @param origin 源字符串
     * @param target 目标字符串
     * @return true：存在，false：不存在
     */
    private static boolean isMatch(String origin, String target) {
        // An empty city field or an empty keyword never matches. contains is case-sensitive, so
        // "Bei" does not match "beijing".
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(target)){
            if (origin.length() < target.length()){
                return false;
            }

            if (origin.contains(target)){
                return true;
            }
        }
        return false;
    }

    private static boolean isChinese (char c){
        // 0x4E00–0x9FA5 lies in the CJK Unified Ideographs block; Chinese punctuation and other
        // scripts fall outside it and count as non-Chinese.
        if (c >= 0x4E00 && c <= 0x9FA5){
            return true;
        }
        return false;
    }

}
