package com.melnono.oa.ui.utils;

/**
 * 序号转中文：行程一、加班二 ...
 */
public class ToChineseUtils {

    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 行程序号，从 1 开始：1 为 "行程一"
     */
    public static String matchScheduleItem(int index) {
        return "行程" + toChinese(index);
    }

    /**
     * 附加加班日程的序号，从 0 开始；第一条加班是主加班，所以 0 为 "加班二"
     */
    public static String matchWorkOverTimeItem(int index) {
        return "加班" + toChinese(index + 2);
    }

    /**
     * 按列表位置取加班序号，第一条附加日程在位置 2，即 "加班二"
     */
    public static String matchWorkOverTimeItem2(int position) {
        return "加班" + toChinese(position);
    }

    /**
     * 1 到 99 转为中文数字，例如 10 为 "十"，12 为 "十二"，20 为 "二十"；其他数字原样返回
     */
    private static String toChinese(int number) {
        if (number < 1 || number > 99) {
            return String.valueOf(number);
        }
        int tens = number / 10;
        int units = number % 10;
        StringBuilder builder = new StringBuilder();
        if (tens > 1) {
            builder.append(NUMBERS[tens]);
        }
        if (tens > 0) {
            builder.append("十");
        }
        if (units > 0) {
            builder.append(NUMBERS[units]);
        }
        return builder.toString();
    }
}
