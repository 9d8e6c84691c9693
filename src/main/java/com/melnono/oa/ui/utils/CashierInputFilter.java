package com.melnono.oa.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置 edittext 的输入 过滤
 * 1，输入的最大金额为 Integer.MAX_VALUE
 * 2，只能输入 数字和小数点
 * 3，小数点后只能输入两位
 */

public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";

    private static final int POINTER_LENGTH = 2;


    private static final int MAX_VALUE = Integer.MAX_VALUE;


    /**
     * Matches any run of digits and dots, including the empty string, so the number of dots is
     * checked separately below.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * @param source - 新输入的内容
     * @param start  - 输入的起始位置 (0 ,1)一般不会改变
     * @param end    - 输入的结束位置 (0 ,1)一般不会改变
     * @param dest   - 输入框中已有的内容
     * @param dstart - 输入内容的起始标志（start,end）
     * @param dend   - 输入内容结束位置的标志（start,end）
     * @return 最终输入内容
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //获取输入的 string
        String sourceStr = source.toString();
        String destStr = dest.toString();
        //空字符
        if (TextUtils.isEmpty(sourceStr)) {
            // An empty source is a deletion, and it is let through.
            return "";
        }
        Matcher matcher = mPattern.matcher(source);

        if (destStr.contains(POINTER)) {

            if (!matcher.matches()) { // 只能输入数字 和 .

                return "";
            }

            if (POINTER.equals(source.toString())) { // 已经存在小数点的情况下，不能再输入 小数点！

                return "";
            }

            //验证小数点精度，保证小数点后只能输入两位
            int index = destStr.indexOf(POINTER);
            // dend is the insertion point. With the dot at index 1, typing at 4 gives 3 > 2 and is
            // refused; typing at 3 is allowed.
            if (dend - index > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) { // 只能输入数字 和 .

                return "";
            }

            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destStr)) {// 空字符情况下，不能直接输入 小数点

                return "";
            }

            // After a lone 0 only a dot may follow, which blocks leading zeros such as 05.
            if (!POINTER.equals(source.toString()) && ZERO.equals(destStr)) { // 已输入 0 时，只能再输入小数点

                return "";
            }
        }

        //输入内容后 的总金额数，不能大于 MAX_VALUE
        double sumText;
        try {
            sumText = Double.parseDouble(destStr + sourceStr);
        } catch (NumberFormatException e) {
            return "";
        }

        // Above Integer.MAX_VALUE, the replaced range is returned as is, so the edit has no
        // effect.
        if (sumText > MAX_VALUE) {

            return dest.subSequence(dstart, dend);
        }

        // Returns the replaced range followed by source, so a selected range is kept rather than
        // overwritten.
        return dest.subSequence(dstart, dend) + sourceStr;
    }

    /**
     * edittext 设置金额输入过滤
     *
     * @param et
     */
    public static void setCasherFilters(EditText et) {
        if (et == null) {
            return;
        }
        et.setFilters(new InputFilter[]{new CashierInputFilter()});
    }


}
