package com.melnono.oa.ui.view.badgeview;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值工具
 */
public class MathUtil {

    /**
     * 保留 scale 位小数，多余的直接舍去（不四舍五入），例如 round_down(1.239, 2) 为 1.23
     */
    public static double round_down(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.DOWN).doubleValue();
    }
}
