/*
 * Tests a string for blankness: null counts as empty, and so does a string made only of spaces or
 * tabs.
 */
package com.wb.baselib.utils;

public class StringUtils {
    /** null、空串或只有空白都算空 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
