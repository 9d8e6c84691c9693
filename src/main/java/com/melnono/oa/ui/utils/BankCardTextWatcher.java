/*
 * Formats bank card input in place by putting digits in groups of four with spaces between them.
 * It keeps the cursor after the same digit, shows an optional hint view only while the input is
 * empty, and reports the number without spaces. bind attaches a new watcher. afterTextChanged
 * strips the spaces, rebuilds the text with format, maps the old cursor through cursorPosition,
 * and guards its own setText with isFormatting.
 */
package com.melnono.oa.ui.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 银行卡号输入：每 4 位插入一个空格显示，回调去掉空格后的卡号；
 * 输入框为空时显示提示文字，有内容时隐藏
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private final BankCardTextWatcherListener listener;
    private final TextView hintTv;
    /**
     * True only while this watcher rewrites the text, so the nested afterTextChanged that setText
     * triggers returns at once instead of formatting again.
     */
    private boolean isFormatting = false;

    private BankCardTextWatcher(EditText editText, BankCardTextWatcherListener listener, TextView hintTv) {
        this.editText = editText;
        this.listener = listener;
        this.hintTv = hintTv;
    }

    /**
     * The only way to create a watcher; listener and hintTv may be null, but editText may not.
     */
    public static void bind(EditText editText, BankCardTextWatcherListener listener, TextView hintTv) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText, listener, hintTv));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        String formatted = format(raw);
        if (!formatted.equals(s.toString())) {
            // 按光标前的有效字符数重新定位光标
            int selection = editText.getSelectionEnd();
            // Counts the non-space characters left of the cursor in the old text. For example,
            // typing a fifth digit after 1234 gives 12345 with the cursor at 5; that is 5 digits,
            // which map to position 6 in 1234 5.
            int digitsBeforeCursor = s.subSequence(0, Math.min(selection, s.length())).toString().replace(" ", "").length();
            isFormatting = true;
            editText.setText(formatted);
            editText.setSelection(cursorPosition(formatted, digitsBeforeCursor));
            // Reset so the user's next edit is formatted; the nested call returned early, so the
            // hint and listener below run once per edit.
            isFormatting = false;
        }
        if (hintTv != null) {
            hintTv.setVisibility(TextUtils.isEmpty(raw) ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.getListener(raw);
        }
    }

    private static String format(String raw) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // Puts a space before every fourth character except the first, so 12345678 becomes
            // 1234 5678, with no trailing space when the length is a multiple of four.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(raw.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 格式化后第 digits 个有效字符之后的位置
     */
    private static int cursorPosition(String formatted, int digits) {
        int count = 0;
        for (int i = 0; i < formatted.length(); i++) {
            // Returns the index right after the digits-th non-space character, before any space
            // that follows it: in 1234 5, digits 4 gives 4 and digits 0 gives 0.
            if (count == digits) {
                return i;
            }
            if (formatted.charAt(i) != ' ') {
                count++;
            }
        }
        // Reached when the cursor comes after every digit, for example digits 5 in 1234 5, so the
        // cursor goes to the end at 6.
        return formatted.length();
    }

    public interface BankCardTextWatcherListener {
        /**
         * @param str 去掉空格后的卡号
         */
        void getListener(String str);
    }
}
