/*
 * Holds two static string helpers: a blank-text check and a formatter that divides a Long by 10000
 * and formats it to two decimals.
 */
package com.melnono.oa.ui.utils;

public class StringUtils {


    /**
     * 检查字符串是否有值,值不能为空字符或者tab符
     */
    public static boolean isHaveStringValue(String value) {
        if(null == value) {
            return false;
        }
        else {
            // trim strips leading and trailing characters up to and including the space, which
            // covers tabs and newlines, so "\t " counts as having no value.
            if("".equals(value.trim())) {
                return false;
            }
        }
        return true;
    }

    public static String getHaoToYuan(Long value){
        // For example, 12345 gives 1.2345, formatted as "1.23". The value must be non-null because
        // it is unboxed. The decimal separator follows the default locale.
        return String.format("%.2f", value/10000.0);
    }
}
