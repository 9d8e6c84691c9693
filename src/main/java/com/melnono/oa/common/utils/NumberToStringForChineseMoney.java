package com.melnono.oa.common.utils;

import java.math.BigDecimal;

/**
 * 金额转大写，如 1203.5 转成 壹仟贰佰零叁元伍角
 */
public class NumberToStringForChineseMoney {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    public static String getChineseMoneyStringForDoubleVal(double money) {
        BigDecimal value = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
        String sign = value.signum() < 0 ? "负" : "";
        value = value.abs();
        long yuan = value.longValue();
        int cents = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        if (yuan == 0 && cents == 0) {
            return "零元整";
        }
        StringBuilder text = new StringBuilder(sign);
        if (yuan > 0) {
            text.append(integerToChinese(yuan)).append("元");
        }
        if (cents == 0) {
            text.append("整");
        } else {
            if (jiao > 0) {
                text.append(DIGITS[jiao]).append("角");
            } else if (yuan > 0) {
                text.append("零");
            }
            if (fen > 0) {
                text.append(DIGITS[fen]).append("分");
            }
        }
        return text.toString();
    }

    private static String integerToChinese(long number) {
        //按四位一节，从高到低
        int sectionCount = 0;
        long[] parts = new long[SECTIONS.length];
        while (number > 0) {
            parts[sectionCount++] = number % 10000;
            number /= 10000;
        }
        StringBuilder text = new StringBuilder();
        boolean pendingZero = false;
        for (int s = sectionCount - 1; s >= 0; s--) {
            int part = (int) parts[s];
            if (part == 0) {
                pendingZero = text.length() > 0;
                continue;
            }
            if (text.length() > 0 && (pendingZero || part < 1000)) {
                text.append("零");
            }
            text.append(sectionToChinese(part)).append(SECTIONS[s]);
            pendingZero = false;
        }
        return text.toString();
    }

    private static String sectionToChinese(int part) {
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int digit = part / (int) Math.pow(10, i) % 10;
            if (digit == 0) {
                zero = text.length() > 0;
            } else {
                if (zero) {
                    text.append("零");
                    zero = false;
                }
                text.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return text.toString();
    }
}
