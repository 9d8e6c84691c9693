/*
 * Orders contacts by their pinyinName. It compares first by the group that rank assigns, then by
 * plain string order of the upper-cased pinyin within a group. getInstance lazily creates one
 * shared instance and reuses it.
 */
package com.melnono.oa.ui.home.im.utils;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.util.Comparator;

/**
 * 按拼音全拼排序联系人：不区分大小写，"@" 开头的排最前，"#" 开头的排最后，没有拼音的排在末尾
 */
public class IMPinyinComparator implements Comparator<IMFriendEntity> {

    private static IMPinyinComparator instance;

    public static IMPinyinComparator getInstance() {
        if (null == instance) {
            instance = new IMPinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(IMFriendEntity lhs, IMFriendEntity rhs) {
        // A null pinyin becomes the empty string, which rank puts last. Upper-casing makes "abc"
        // and "ABC" compare equal.
        String s1 = lhs.pinyinName == null ? "" : lhs.pinyinName.toUpperCase();
        String s2 = rhs.pinyinName == null ? "" : rhs.pinyinName.toUpperCase();
        // Ranks run from 0 to 3, so the difference cannot overflow. For example, "@X" against
        // "ZHANG" gives 0 - 1 = -1, so "@X" sorts first.
        int rank = rank(s1) - rank(s2);
        if (rank != 0) {
            return rank;
        }
        return s1.compareTo(s2);
    }

    /** 0："@"开头，1：其他，2："#"开头，3：没有拼音 */
    private static int rank(String pinyin) {
        if (pinyin.isEmpty()) {
            return 3;
        }
        if (pinyin.startsWith("@")) {
            return 0;
        }
        if (pinyin.startsWith("#")) {
            return 2;
        }
        return 1;
    }
}
