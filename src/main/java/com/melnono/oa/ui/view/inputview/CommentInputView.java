/*
 * Pairs a text field with a character counter, both found among this LinearLayout's children.
 * init() looks up the two views by id, and setListener() attaches a TextWatcher to the field.
 * After every edit the watcher builds a "count/limit" string with the count coloured and passes it
 * to the current ITextWatcherListener; the default listener simply shows it in the counter.
 * setComment() fills the field from code and writes the counter itself. init() must run first,
 * once the children exist, or the other methods see null views.
 */
package com.melnono.oa.ui.view.inputview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;

public class CommentInputView extends LinearLayout {

    private EditText mContent;

    private TextView mAmountTv;
    /**
     * Appears only as the denominator of the counter, e.g. "12/40".
     */
    private int mLimitNum = 40;

    /**
     * Replaced by every setListener call and read by the watcher at each edit, so the latest
     * callback gets the updates.
     */
    private ITextWatcherListener iTextWatcherListener;

    public CommentInputView(Context context) {
        super(context);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Searches child views by id, so call it after inflation and before setListener, setComment or
     * getContent.
     */
    public void init() {

        mContent = findViewById(R.id.reason_et);

        mAmountTv = findViewById(R.id.words_amount_tv);
    }

    /**
     * Default wiring: the counter view shows whatever styled text the watcher builds.
     */
    public void setListener() {

        setListener(mContent, mLimitNum, new ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                mAmountTv.setText(spannableStringBuilder);

            }
        });
    }

    /**
     * With a null editText nothing happens, and the previous callback stays in place.
     */
    public void setListener(EditText editText, int maxNum, ITextWatcherListener iTextWatcherListener) {
        if (editText != null) {
            this.iTextWatcherListener = iTextWatcherListener;
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Returns null until init() has found the field.
     */
    public String getContent() {
        if (mContent == null || mContent.getText() == null) {
            return null;
        }
        return mContent.getText().toString();
    }

    /**
     * Null text is ignored. If the watcher is attached, setText fires it first, so the counter is
     * written twice and this method's colouring is the one left showing.
     */
    public void setComment(String text) {
        if (text == null) {
            return;
        }
        mContent.setText(text);
        int count = text.length();
        String str = String.valueOf(count) + "/" + String.valueOf(mLimitNum);
        // str always starts with the count, so start is 0 and end is the digit count. For 12
        // characters, "12/40" gives start 0 and end 2, so only "12" is coloured.
        int start = str.indexOf(String.valueOf(count));
        int end = start + String.valueOf(count).length();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        if (count == 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // For a non-empty field this uses a different colour than the watcher's non-empty
            // colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mAmountTv.setText(builder);
    }

    public EditText getEditText() {
        return mContent;
    }

    //文本监听
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs for programmatic setText. length() counts UTF-16 chars, so a
            // surrogate-pair character adds 2.
            int count = s.length();
            String str = String.valueOf(count) + "/" + String.valueOf(mLimitNum);
            int start = str.indexOf(String.valueOf(count));
            int end = start + String.valueOf(count).length();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            if (count == 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00C792")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Without a callback the counter text is built and then dropped.
            if (iTextWatcherListener != null) {
                iTextWatcherListener.listenerEdit(builder, s.toString());
            }
        }
    };


    /**
     * Receives the styled counter and the field's full current text.
     */
    public interface ITextWatcherListener {
        void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr);
    }


}
