/*
 * Attaches text watchers that keep an EditText to numeric input. They rewrite invalid text in
 * place and pass each parsed value to IFormatEditInputStyleUtilsListener. The decimal variant
 * allows at most one digit after the point and can toggle a hint label while the field is empty.
 * The integer variant drops any trailing non-digit. Each correction calls setText, which runs the
 * watcher again, so the new text passes through every check once more.
 */
package com.melnono.oa.ui.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.common.toast.ToastAlert;

/**
 * 格式化输入等
 */

public class FormatEditInputStyleUtils {

    /**
     * callBackSuccess receives the parsed number, with integers widened to double. Only the
     * integer watcher ever calls callBackFailure.
     */
    public interface IFormatEditInputStyleUtilsListener {
        void callBackSuccess(double value);
        void callBackFailure();
    }

    /**
     * 没有提示信息的输入框
     * @param editText
     * @param iFormatEditInputStyleUtilsListener
     */
    public static void editTextInputUtils(final EditText editText, final IFormatEditInputStyleUtilsListener iFormatEditInputStyleUtilsListener) {
        // Same as the three-argument version with no hint label.
        editTextInputUtils(editText, iFormatEditInputStyleUtilsListener, null);
    }

    /**
     * 最多保留一位小数的输入
     *
     * @param editText  输入框
     * @param iFormatEditInputStyleUtilsListener  回调接口
     * @param hintTv   输入为空时显示的提示文字
     */
    public static void editTextInputUtils(final EditText editText, final IFormatEditInputStyleUtilsListener iFormatEditInputStyleUtilsListener, final TextView hintTv) {

        if(editText == null) {
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is visible exactly while the field is empty.
                if (TextUtils.isEmpty(s)) {
                    if (hintTv != null) {
                        hintTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hintTv != null) {
                        hintTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();

                // An empty field returns early, so clearing the text sends no callback and the
                // listener keeps its last value.
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }

                char[] inputChars = inputStr.toCharArray();

                // A non-digit first character empties the field. For example, ".5" or "-3" become
                // "".
                if (inputChars.length >= 1 && ((inputChars[0] < '0') || (inputChars[0] > '9'))) {//首字符输入其他字符
                    editText.setText("");
                    return;
                }

                // A leading zero may only be followed by a point. For example, "05" becomes "0",
                // while "0.5" stays.
                if (inputChars.length >= 2 && inputChars[0] == '0' && inputChars[1] != '.') {//第一个输入0第二个又输入数字，这时强制改成0
                    editText.setText("0");
                    return;
                }

                if (inputStr.contains(".")) {
                    int index = inputStr.indexOf(".");
                    // Drops the last character once the first point has more than one character
                    // after it. For example, "1.23" becomes "1.2" and "1.2." becomes "1.2".
                    if (inputStr.length() > index + 2) //确保小数点后面只有一位数
                    {
                        editText.setText(s.subSequence(0, s.length() - 1));
                        return;
                    }
                }

                try {
                    // "1." parses as 1.0. Text that passed the checks but still fails to parse,
                    // such as "12a", is cleared and a toast is shown.
                    double allNum = Double.parseDouble(inputStr);
                    if (iFormatEditInputStyleUtilsListener != null) iFormatEditInputStyleUtilsListener.callBackSuccess(allNum);
                } catch (Exception ex) {
                    editText.setText("");
                    ToastAlert.showShort("合计时间格式不对");
                }
            }
        });
    }

    //计划是只输入数字，不带小数点
    public static void editTextInputForInteger(final EditText editText, final IFormatEditInputStyleUtilsListener iFormatEditInputStyleUtilsListener) {
        if(editText == null) {
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }
                char[] inputChars = inputStr.toCharArray();

                // Only the last character is checked, which matches typing at the end. For
                // example, "12a" becomes "12".
                if (inputChars[inputChars.length - 1] < '0' || inputChars[inputChars.length - 1] > '9') {//最后一个字符输入非数字字符，则删除这个字符
                    editText.setText(inputStr.subSequence(0, inputChars.length - 1));
                } else {
                    try {
                        // A value beyond int range, such as "9999999999", throws
                        // NumberFormatException and is reported through callBackFailure.
                        int allNum = Integer.parseInt(editText.getText().toString());
                        if(iFormatEditInputStyleUtilsListener != null) iFormatEditInputStyleUtilsListener.callBackSuccess(allNum);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if(iFormatEditInputStyleUtilsListener != null) iFormatEditInputStyleUtilsListener.callBackFailure();
                    }
                }
            }
        });
    }
}
