/*
 * Holds one repeatable stamp detail block with two numeric steppers. numberEt is driven by plus
 * and minus buttons within a fixed range of 1 to 100. numberCountEt is driven within the min and
 * max given to setCountListener, and only when editAble is true. The constructor tags the root
 * view with this holder, so code that has only the view can get the holder back with getTag.
 * setCountListener must run after construction, because the steppers have no listeners until then.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaEngravingStampItemViewHolder extends BaseViewHolder {
    public TextView engravingResonTv;
    public TextView whereFromTv;
    public TextView stampTypeTv;
    public TextView reasonWordaccountTv;
    public ImageView descCountIv;
    public ImageView addCountIv;
    public ImageView descIv;
    public ImageView addIv;
    public EditText numberCountEt;
    public EditText stampUseCaseEt;
    public EditText numberEt;
    public RecyclerView recycleview;
    public ImageView copyIv;
    public ImageView deleteIv;
    /**
     * 数量
     */
    public int initData = 1;
    /**
     * Stepper value for numberCountEt. setCountListener resets it to min, and each button press
     * first re-reads it from the field.
     */
    public int initDataCount = 1;
    public View view;
    public LinearLayout engravingPicLl, engravingCountLl;

    public NewOaEngravingStampItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        // Stores this holder on the root view, so code that holds only the row view can get the
        // holder back with getTag.
        itemView.setTag(this);
        initView();
    }

    /**
     * Each call adds another pair of TextWatchers, because addTextChangedListener accumulates. The
     * click listeners are replaced instead, so call this once per holder. It also sets
     * minDataCount, which the count watcher reads.
     */
    public void setCountListener(final int min, final int max, final boolean editAble) {
        initDataCount = min;
        minDataCount = min;
        // The number field's range is fixed at 1 to 100, whatever min and max are passed.
        numberEt.addTextChangedListener(inputWatchForNumber(numberEt, 1, 100));
        numberCountEt.addTextChangedListener(inputWatchForCount(numberCountEt, min, max));
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reading the field first makes the step start from what the user typed. For
                // example, typing 7 and then pressing plus gives 8.
                getEditTextValue();
                ++initData;
                // At 100 the counter still goes to 101 but the text stays at 100. The next press
                // re-reads 100 from the field, so the counter catches up.
                if (initData <= 100) {
                    numberEt.setText(initData + "");
                }
            }
        });
        descIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextValue();
                --initData;
                if (initData >= 1) {
                    numberEt.setText(initData + "");
                }
            }
        });
        addCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When editAble is false both count buttons do nothing, which matches the disabled
                // text field.
                if (editAble) {
                    getEditTextValueCount();
                    ++initDataCount;
                    if (initDataCount <= max) {
                        numberCountEt.setText(initDataCount + "");
                    }
                }
            }
        });
        descCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editAble) {
                    getEditTextValueCount();
                    --initDataCount;
                    // The lower bound is the min argument, the same value stored in minDataCount
                    // for the watcher.
                    if (initDataCount >= min) {
                        numberCountEt.setText(initDataCount + "");
                    }
                }
            }
        });
        // This text is set after the watchers are attached, so they run once with min. For
        // example, min 0 makes afterTextChanged clear the field and show the range toast.
        numberCountEt.setText(min + "");
        if (editAble) {
            numberCountEt.setEnabled(true);
        } else {
            numberCountEt.setEnabled(false);
        }
    }

    /**
     * Lower bound the count watcher checks at each change. It is a field rather than a captured
     * parameter, so a later setCountListener call moves the bound for earlier watchers too.
     */
    public int minDataCount = 1;

    /**
     * Watcher for the count field. An out-of-range value shows a toast. If the bad text is longer
     * than two characters, it is replaced by the last remembered two-digit value and the cursor is
     * put at its end. Example with max 50: typing 1, 2, 3 gives "123", which reverts to "12". A
     * two-digit "60" stays in the field, with only the toast shown.
     */
    public TextWatcher inputWatchForCount(final EditText input, final int min, final int max) {
        TextWatcher watch = new TextWatcher() {
            private String outStr = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String valueStr = s.toString();
                if (!TextUtils.isEmpty(valueStr)) {
                    int value = Integer.parseInt(valueStr);
                    if (minDataCount > value || max < value) {
                        if (valueStr.length() > 2) {
                            // This setText re-enters the watcher with outStr. outStr is empty or
                            // two characters long, so it is never reverted again.
                            input.setText(outStr);
                            input.setSelection(outStr.length());
                        }
                        ToastAlert.showShortForNewOa("请输入范围在" + minDataCount + "-" + max + "之间的整数");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String valueStr = s.toString();
                // Only a two-digit value of 10 or more is remembered, so the fallback text is two
                // characters long, or empty if none was remembered yet.
                if (valueStr.length() == 2) {
                    int value = Integer.parseInt(valueStr);
                    if (value >= 10) {
                        outStr = valueStr;
                    }
                }
            }

            // A value of zero or less clears the field. Clearing re-enters the watcher with empty
            // text, which every branch skips, so the loop stops.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) <= 0) {
                        input.setText("");
                        ToastAlert.showShortForNewOa("请输入范围在" + minDataCount + "-" + max + "之间的整数");

                    }
                }
            }
        };
        return watch;
    }

    /**
     * Runs the same three checks as inputWatchForCount, but both bounds come from the parameters.
     * With 1 to 100, typing 1 after "10" gives "101", which reverts to "10". "0" is cleared by
     * afterTextChanged.
     */
    public TextWatcher inputWatchForNumber(final EditText input, final int min, final int max) {
        TextWatcher watch = new TextWatcher() {
            private String outStr = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String valueStr = s.toString();
                if (!TextUtils.isEmpty(valueStr)) {
                    int value = Integer.parseInt(valueStr);
                    if (min > value || max < value) {
                        if (valueStr.length() > 2) {
                            input.setText(outStr);
                            input.setSelection(outStr.length());
                        }
                        ToastAlert.showShortForNewOa("请输入范围在" + min + "-" + max + "之间的整数");
                    }

                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String valueStr = s.toString();
                if (valueStr.length() == 2) {
                    int value = Integer.parseInt(valueStr);
                    if (value >= 10) {
                        outStr = valueStr;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) <= 0) {
                        input.setText("");
                        ToastAlert.showShortForNewOa("请输入范围在" + min + "-" + max + "之间的整数");

                    }
                }
            }
        };
        return watch;
    }

    private void initView() {
        whereFromTv = (TextView) $$(R.id.where_from_tv);
        stampTypeTv = (TextView) $$(R.id.stamp_type_tv);
        engravingResonTv = (TextView) $$(R.id.engraving_reson_tv);
        reasonWordaccountTv = (TextView) $$(R.id.reason_wordaccount_tv);
        descCountIv = (ImageView) $$(R.id.desc_count_iv);
        addCountIv = (ImageView) $$(R.id.add_count_iv);
        descIv = (ImageView) $$(R.id.desc_iv);
        addIv = (ImageView) $$(R.id.add_iv);
        numberCountEt = (EditText) $$(R.id.number_count_et);
        stampUseCaseEt = (EditText) $$(R.id.stamp_use_case_et);
        numberEt = (EditText) $$(R.id.number_et);
        recycleview = (RecyclerView) $$(R.id.recycleview);
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        engravingPicLl = (LinearLayout) $$(R.id.engraving_pic_ll);
        engravingCountLl = (LinearLayout) $$(R.id.engraving_count_ll);
    }

    /**
     * Copies numberEt's text into initData so button steps continue from typed values. Empty text
     * keeps the previous initData.
     */
    private void getEditTextValue() {
        Editable ed = numberEt.getEditableText();
        String stringed = ed.toString();

        if (ed != null && !stringed.equals("")) {
            initData = Integer.parseInt(ed.toString());
        }
    }

    /**
     * Same as getEditTextValue, but for numberCountEt and initDataCount.
     */
    private void getEditTextValueCount() {
        Editable ed = numberCountEt.getEditableText();
        String stringed = ed.toString();

        if (ed != null && !stringed.equals("")) {
            initDataCount = Integer.parseInt(ed.toString());
        }
    }

    public View getViewForNewOa() {
        return view;

    }
}
