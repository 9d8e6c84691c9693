/*
 * Instance counterpart of the static text helpers. setListener stores maxNum and the listener in
 * fields that the single shared watcher and afterTask both read, so the label's limit follows the
 * latest setListener call. After each edit the watcher builds a count label with the count colored
 * and passes it, with the unfiltered text, to the listener. The InputFilter fields limit typed or
 * pasted text by pattern.
 */
package com.melnono.oa.ui.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.melnono.oa.common.toast.ToastAlert;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextWatcherUtilsForObject {

    /**
     * Both fields are written only by setListener with a non-null EditText. Until then the watcher
     * calls no listener and the limit is 40.
     */
    private ITextWatcherListener iTextWatcherListener;
    private int MAX_NUM = 40;

    /**
     * There is one watcher per instance, so EditTexts attached through the same instance share the
     * latest listener and limit.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Builds the same label as the static version: 7 characters with limit 100 give 7/100
            // with 7 in blue, or a grey 0 when empty. The text reaches the listener without emoji
            // filtering.
            int num = s.length();
            String str = String.valueOf(num) + "/" + String.valueOf(MAX_NUM);
            int indx_String = str.indexOf(String.valueOf(num));
            int num_length = String.valueOf(num).length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            if (num == 0) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (iTextWatcherListener != null) {
                iTextWatcherListener.listenerEdit(ssb, s.toString());
            }
        }
    };

    public void setListener(EditText editText, final int maxNum, final ITextWatcherListener iTextWatcherListener) {
        if (editText != null) {
            // The limit and listener are replaced only when editText is non-null.
            this.MAX_NUM = maxNum;
            this.iTextWatcherListener = iTextWatcherListener;
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Uses the limit from the latest setListener, so it matches the watcher's label; content must
     * be non-null.
     */
    public SpannableStringBuilder afterTask(String content) {
        int num = content.length();
        String str = String.valueOf(num) + "/" + String.valueOf(MAX_NUM);
        int indx_String = str.indexOf(String.valueOf(num));
        int num_length = String.valueOf(num).length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        if (num == 0) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public interface ITextWatcherListener {
        void listenerEdit(SpannableStringBuilder ssb, String edit);
    }

    /**
     * Same rule as the static filter: the whole inserted chunk must match, or it is dropped and a
     * toast is shown.
     */
    public volatile InputFilter inputFilter = new InputFilter() {

        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5_\uff0c\u3002\uff1f\uff1a\uff1b\u2018\u2019\uff01\u201c\u201d\u2014\u2026,\u3001.\u2014\u2014+~;\u3010\u3011<>:' !@#$%^&*()/]+$");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (TextUtils.isEmpty(source)) {
                return "";
            } else {
                Matcher matcher = pattern.matcher(source);
                if (matcher.matches()) {
                    return null;
                } else {
                    ToastAlert.showShort("只能输入汉字,英文,数字,常用标点符号等");
                    return "";
                }
            }
        }
    };

    public volatile InputFilter inputFilterForElectronicInvoice = new InputFilter() {
        // matches() requires the whole chunk to be letters or digits, so pasting or composing
        // several such characters at once is accepted.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion and goes through; a rejected chunk is dropped with a
            // toast.
            if (TextUtils.isEmpty(source)) {
                return "";
            } else {
                Matcher matcher = pattern.matcher(source);
                if (matcher.matches()) {
                    return null;
                } else {
                    ToastAlert.showShort("只能填写字母或数字");
                    return "";
                }
            }
        }
    };

    public  volatile InputFilter inputFilterForDays = new InputFilter() {

        // 1 to 6 digits with no leading zero at the start of the field; digits inserted after the
        // first position are accepted. Only the inserted chunk is checked, not the value of the
        // whole field.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{0,5}$");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // With 12 in the field, typing 0 at the end is accepted because dstart is 2 and 0 is a
            // digit. Typing 0 at the start is rejected, since the pattern forbids a leading 0 and
            // dstart is 0.
            if (TextUtils.isEmpty(source)) {
                return "";
            } else {
                Matcher matcher = pattern.matcher(source);
                if (matcher.matches() || (dstart > 0 && TextUtils.isDigitsOnly(source))) {
                    return null;
                } else {
                    return "";
                }
            }
        }
    };

}
