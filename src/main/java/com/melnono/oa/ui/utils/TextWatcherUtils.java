/*
 * Static helpers for character-count labels and input filters on EditText fields. After every
 * edit, the watcher from setListener formats the current length against maxNum as a count label
 * with the count colored. It passes that label, with the emoji-stripped text, to an
 * ITextWatcherListener, and afterTask builds the same label on demand. The InputFilter fields
 * limit typed or pasted text by pattern, and filterEmoji removes pictographic characters.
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

public class TextWatcherUtils {

    /**
     * Only afterTask reads this; the maxNum passed to setListener never changes it, so afterTask
     * always shows a limit of 40.
     */
    private static int MAX_NUM = 40;

    public static void setListener(EditText editText, final int maxNum, final ITextWatcherListener iTextWatcherListener) {
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The raw length is counted, so characters that filterEmoji later strips still
                    // count. The label always starts with the count, so indexOf gives 0 and the
                    // span covers just the count digits: 5 characters with maxNum 40 give 5/40
                    // with 5 colored.
                    int num = s.length();
                    String str = String.valueOf(num) + "/" + String.valueOf(maxNum);
                    int indx_String = str.indexOf(String.valueOf(num));
                    int num_length = String.valueOf(num).length();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    // An empty field shows a grey 0; any other length is shown in blue.
                    if (num == 0) {
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), indx_String, indx_String + num_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (iTextWatcherListener != null) {
                        iTextWatcherListener.listenerEdit(ssb, filterEmoji(s.toString()));
                    }
                }
            });
        }
    }

    /**
     * content must be non-null; 12 characters give 12/40 with 12 in blue.
     */
    public static SpannableStringBuilder afterTask(String content) {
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
     * Only the inserted chunk is checked. It must consist wholly of ASCII letters, digits, CJK
     * ideographs U+4E00 to U+9FA5, underscore or the listed ASCII and full-width punctuation. One
     * character outside these drops the whole chunk, so a paste is kept entirely or not at all.
     */
    public static volatile InputFilter inputFilter = new InputFilter() {

        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5_\uff0c\u3002\uff1f\uff1a\uff1b\u2018\u2019\uff01\u201c\u201d\u2014\u2026,\u3001.\u2014\u2014+~;\u3010\u3011<>:' !@#$%^&*()/]+$");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // A deletion arrives with an empty source, and returning empty lets it go through.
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

    /**
     * Returning null keeps every change, so this filter accepts all input.
     */
    public static volatile InputFilter inputFilterForElectronicInvoice = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return null;
        }
    };

    public static volatile InputFilter inputFilterForDays = new InputFilter() {

        // 1 to 6 digits with no leading zero. The value the whole field would have after the
        // insertion is checked.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{0,5}$");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Deletions are not checked, so removing the 1 from 105 leaves 05.
            if (TextUtils.isEmpty(source)) {
                return "";
            } else {
                // Rebuilds the field as it would read after the edit: the text before dstart, the
                // new chunk, then the text after dend. Typing 3 at the end of 12 gives 123, which
                // is accepted; typing 0 in front of 12 gives 012, which is rejected.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                Matcher matcher = pattern.matcher(result);
                if (matcher.matches()) {
                    return null;
                } else {
                    return "";
                }
            }
        }
    };

    /**
     * 过滤emoji 或者其他非文字类型的字符
     */
    public static String filterEmoji(String source) {
        // Removes code points U+1F000 to U+1F7FF, written as surrogate pairs, and U+2600 to
        // U+27FF. Null, and text with no match, come back unchanged. The pattern is compiled on
        // every call.
        if (source != null) {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                source = emojiMatcher.replaceAll("");
                return source;
            }
            return source;
        }
        return source;
    }

}
