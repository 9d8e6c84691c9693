/*
 * Formatting helpers that add thousands separators to amounts, plus a clock check that blocks
 * requests during two short daily windows.
 */
package com.melnono.oa.ui.utils;

import com.melnono.oa.common.utils.TimeUtils;

import java.text.DecimalFormat;

/**
 * 存放一些公共的方法
 */

public class DataUtils {

    //添加千分位分隔符并保留两位小数
    public static String addCommaDots(String numberStr) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(",##0.00");
        // Throws NumberFormatException on unparsable input, unlike dataFormat; e.g. 1234567.5
        // becomes 1,234,567.50.
        String result = decimalFormat.format(Double.parseDouble(numberStr));
        return result;
    }

    //添加千分位分隔符 但是不显示小数
    public static String addComma(String numberStr) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("#,###");
        // Rounds with DecimalFormat's default HALF_EVEN mode, so 2.5 becomes 2 and 3.5 becomes 4.
        String result = decimalFormat.format(Double.parseDouble(numberStr));
        return result;
    }


    /**
     * 当前的时间 是否可以进行考勤请求（8:20-8:40 和 17:20-17:40 之间不可以）
     * @return 当前的时间能否进行打卡请求
     */
    public static boolean nowCanHomeRequest() {
        // The bounds treat the value as hours times 100 plus minutes, e.g. 8:25 as 825; both ends
        // are inclusive, so 840 is still blocked.
        int hm = TimeUtils.getHM();
        if (!((820 <= hm && 840 >= hm) || (1720 <= hm && 1740 >= hm))) {
            return true;
        }
        return false;
    }
    //添加千分位分隔符并保留两位小数，解析失败时按 0 处理
    public static String dataFormat(String numberStr) {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        double d = 0;
        try {
            // On a parse failure d stays 0, so bad input formats as 0.00.
            d = Double.parseDouble(numberStr);
        } catch (Exception e) {
        }
        return decimalFormat.format(d);
    }
}
