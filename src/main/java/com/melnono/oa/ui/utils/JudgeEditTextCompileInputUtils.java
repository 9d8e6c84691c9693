/*
 * Enforces numeric input rules on an EditText as the user types, toggles a hint view between the
 * empty and non-empty states, and reports the accepted, trimmed text to an EditInputListener
 * through a Handler. In decimal mode the text must start with a digit, may start with 0 only when
 * a '.' follows, and keeps one digit after the point. In integer mode a leading 0 followed by more
 * characters collapses to "0", and a trailing non-digit is dropped. Each correction calls setText,
 * which runs afterTextChanged again on the corrected text, so only text that passes every check is
 * reported. Empty text is reported as an empty string.
 */
package com.melnono.oa.ui.utils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class JudgeEditTextCompileInputUtils {


    private long mill = 0;

    /**
     * Holds the text to report. delayRun reads it when it runs, so it carries the value from the
     * latest afterTextChanged before that run.
     */
    private String contentStr;

    /**
     * Built with no Looper argument, so it binds to the constructing thread's looper. The class
     * must be created on a thread that has a looper, and the listener is called on that thread.
     */
    private Handler handler = new Handler();

    /**
     * A single shared instance, so removeCallbacks can cancel a pending report before a new one is
     * posted.
     */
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

    public JudgeEditTextCompileInputUtils(EditInputListener editInputListener, TextView tv) {
        this.editInputListener = editInputListener;
        this.hintTv = tv;
    }


    /**
     * Each call adds another watcher. Calling it twice on the same EditText runs both sets of
     * rules.
     */
    public void setListener(final EditText editText, final boolean isIntegerNum) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint view may be null; in that case only the filtering and reporting below
                // apply.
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
                String str = s.toString();
                if (!isIntegerNum) {
                    if (TextUtils.isEmpty(str)) {
                        if (str != null) {
                            if (delayRun != null) {
                                // 每次editText有变化的时候，则移除上次发出的延迟线程
                                handler.removeCallbacks(delayRun);
                            }
                            // Empty text skips the numeric checks and is still passed to the
                            // listener, so it can clear its state.
                            contentStr = str;
                            //立即执行该线程的run，通知空内容
                            handler.postDelayed(delayRun, 0);
                        }
                        return;
                    }

                    char[] chars = str.toCharArray();

                    //首字符必须是数字
                    if (chars.length >= 1 && (chars[0] < '0' || chars[0] > '9')) {
                        editText.setText("");
                        return;
                    }

                    if (chars.length >= 2) {
                        // "05" becomes "0", while "0." passes on to the decimal check.
                        if (chars[0] == '0' && chars[1] != '.') {
                            editText.setText("0");
                            return;
                        }
                    }

                    //最多保留一位小数
                    if (str.contains(".")) {
                        int pointIndex = str.indexOf(".");
                        // For "1.2", pointIndex is 1 and the length 3 is not greater than 3, so it
                        // is kept. For "1.23" the length 4 is greater than 3, so the last
                        // character is cut, giving "1.2". A pasted "1.234" is trimmed one
                        // character per round trip, to "1.23" and then "1.2".
                        if (str.length() > pointIndex + 2) {
                            editText.setText(s.subSequence(0, s.length() - 1));
                            return;
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(str)) {
                        if (str != null) {
                            if (delayRun != null) {
                                // 每次editText有变化的时候，则移除上次发出的延迟线程
                                handler.removeCallbacks(delayRun);
                            }
                            contentStr = str;
                            //立即执行该线程的run，通知空内容
                            handler.postDelayed(delayRun, 0);
                        }
                        return;
                    }

                    char[] chars = str.toCharArray();
                    // A lone "0" is allowed. "07" is replaced by "0".
                    if (chars.length > 1) {
                        if (chars[0] == '0') {
                            editText.setText("0");
                            return;
                        }
                    }

                    //末尾字符不是数字则删掉
                    if (chars[chars.length - 1] < '0' || chars[chars.length - 1] > '9') {
                        CharSequence cs = str.subSequence(0, chars.length - 1);
                        editText.setText(cs);
                        return;
                    }
                }

                contentStr = s.toString();//赋值
                contentStr = contentStr.trim();//去除首尾空白

                mill = System.currentTimeMillis();
                if (delayRun != null) {
                    // 每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                // The delay is 0, so the report runs on the next pass of the looper rather than
                // inside the watcher callback.
                if (!TextUtils.isEmpty(editText.getText())) {
                    handler.postDelayed(delayRun, 0);
                }
            }
        });
    }


    public interface EditInputListener {
        void getText(String contentStr);
    }
}
