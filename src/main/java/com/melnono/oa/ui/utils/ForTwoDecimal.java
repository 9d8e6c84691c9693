/*
 * Formats a Double to exactly two decimals; null or zero gives "0.00"; synchronized because
 * DecimalFormat is not thread-safe.
 */
package com.melnono.oa.ui.utils;

import java.text.DecimalFormat;

/**
 * 格式化保留两位小数
 */

public class ForTwoDecimal {

    private static DecimalFormat df = new DecimalFormat("0.00");

    public static synchronized String formatValue(Double value) {
        if (value == null || value == 0) {
            return "0.00";
        }
        return df.format(value);
    }
}
