/*
 * Sets up an amount EditText with the character filter from CashierInputFilter plus a regex check
 * after each edit. It then reports the parsed amount to a listener and shows or hides a hint view.
 * Text that fails the pattern loses its last character, and that setText runs afterTextChanged
 * again on the shorter text, which does the reporting.
 */
package com.melnono.oa.ui.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 统计页面金额输入框
 */
public class CashierInputUtils {

    /**
     * Allows one to eight integer digits and an optional point with up to two decimals, e.g.
     * 12345678.90 and 12. match, but 123456789 and 1.234 do not.
     */
    private static final String MATCH_STR = "^(\\d{0,7})?\\d(\\.\\d{0,2})?$";

    /**
     * 设置金额输入过滤，并用正则表达式校验输入内容
     *
     * @param editText
     * @param hintTv
     * @param listener
     */
    public static void handCashierInput(final EditText editText, final TextView hintTv, final CashierInputUtilsListener listener) {
        if (editText == null) {
            return;
        }

        CashierInputFilter.setCasherFilters(editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String source = s.toString();

                if (!source.matches(MATCH_STR) && !"".equals(source)) { // 匹配失败，去掉最后输入的字符

                    // Removes exactly one trailing character, e.g. 1.234 becomes 1.23.
                    editText.setText(source.subSequence(0, source.length() - 1));

                    //设置完毕之后，光标位于最终
                    editText.setSelection(editText.getText().toString().length());

                    return;
                }
                // Stays null for empty text or an unparsable value, and the listener receives that
                // null.
                Double cash = null;
                if (!TextUtils.isEmpty(source)) {
                    try {
                        cash = Double.parseDouble(source);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.getCash(cash);
                }
                //无金额时显示提示，否则隐藏
                if (cash == null) {
                    if (hintTv != null) {
                        hintTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hintTv != null) {
                        hintTv.setVisibility(View.GONE);
                    }
                }
            }


        });

    }


    public interface CashierInputUtilsListener {
        void getCash(Double cash);
    }

}
