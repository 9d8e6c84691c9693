/*
 * Tests for a whole number by casting to int and comparing the result with the value.
 */
package com.melnono.oa.ui.utils;

public class NumUtils {
    /**
     * 判断一个数值是否是整数
     * @return 是整数返回true，否则返回false
     */
    public static boolean isInteger(double value) {
        int i = (int) value;
        if (i == value) {
            return true;
        }
        return false;
    }
}
