/*
 * Toggles a hint view between the empty and non-empty states of an EditText and reports each
 * change of text, trimmed, to an EditInputListener after a 50 ms delay, with no filtering. Every
 * change cancels the pending report, so a burst of keystrokes less than 50 ms apart yields one
 * call with the last text. An empty field is never reported, and any report still pending is
 * cancelled. The Handler binds to the constructing thread's looper, and the listener runs there.
 */
package com.melnono.oa.ui.utils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class JudgeEditTextInputListenerUtils {


    private long mill = 0;

    private String contentStr;

    private Handler handler = new Handler();

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (editInputListener != null) {
                editInputListener.getText(contentStr);
            }
        }
    };

    private EditInputListener editInputListener;
    private TextView hintTv;

    public JudgeEditTextInputListenerUtils(EditInputListener editInputListener, TextView tv) {
        this.editInputListener = editInputListener;
        this.hintTv = tv;
    }


    public void setListener(final EditText editText, final boolean isIntegerNum) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void afterTextChanged(final Editable s) {
                // The text is stored before the cancel-and-post below, so the posted runnable
                // always sees the newest value.
                contentStr = s.toString();//赋值
                contentStr = contentStr.trim();//去除首尾空白

                mill = System.currentTimeMillis();
                if (delayRun != null) {
                    // 每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                if (!TextUtils.isEmpty(editText.getText())) {
                    // For example, "a", "ab" and "abc" typed 20 ms apart give one call with "abc"
                    // 50 ms after the last key.
                    handler.postDelayed(delayRun, 50);
                }

            }
        });
    }


    public interface EditInputListener {
        void getText(String contentStr);
    }
}
