/*
 * Orders visit entities by pinyinName through a lazily created shared instance. Names are compared
 * one character at a time, ignoring case. At the first differing position '@' sorts first and '#'
 * sorts last.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;

import java.util.Comparator;

public class IVisitPinyinComparator implements Comparator<VisitObjectEntity> {

    public static IVisitPinyinComparator instance;

    public static IVisitPinyinComparator getInstance(){
        if (null==instance){
            instance=new IVisitPinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(VisitObjectEntity lhs, VisitObjectEntity rhs) {
        return compareReal(lhs.pinyinName, rhs.pinyinName,0);
    }

    public int compareReal(String str1, String str2, int offSet) {
        try {
            String s1 = String.valueOf(str1.charAt(offSet)).toUpperCase();
            String s2 = String.valueOf(str2.charAt(offSet)).toUpperCase();
            if (s1.equals(s2)) {
                // Equal characters move to the next offset only while both strings have one, so
                // when either runs out the result is 0; "ab" and "abc" compare equal.
                if (offSet + 1 < str1.length() && offSet + 1 < str2.length()) {
                    return compareReal(str1, str2, offSet + 1);
                } else {
                    return s1.compareTo(s2);
                }
            }
            if (s1.equals("@") || s2.equals("#")) {
                return -1;
            }
            if (s1.equals("#") || s2.equals("@")) {
                return 1;
            }
            return s1.compareTo(s2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
