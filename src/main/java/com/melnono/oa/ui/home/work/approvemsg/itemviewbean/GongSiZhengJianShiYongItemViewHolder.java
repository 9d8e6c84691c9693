/*
 * Binds one row of the company certificate usage form: certificate text fields, a text view, a
 * spacer view and a count stepper. After construction, setCountListener connects the stepper. The
 * plus and minus icons reread the count text into initDataCount, step it, and write it back only
 * within minValue..maxValue, while a TextWatcher from inputWatchForCount checks typed values
 * against minDataCount and maxValue. The icons and the watcher share the count text and these two
 * fields. inputWatchForNumber builds the same kind of watcher from explicit bounds and is not
 * attached in this class.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 功  能：公司证件使用条目 ViewHolder
 */
public class GongSiZhengJianShiYongItemViewHolder extends BaseViewHolder {

    public ImageView copyIv,deleteIv,addCountIv,descCountIv;
    public EditText numberCountEt,zjlx_et,zjxz_et;
    public TextView itemTitle,zjshgs_tv;
    public View view,high_view;
    /**
     * initDataCount is the base for the next plus or minus step and is refreshed from the text
     * before each step.
     */
    public int initData = 1,initDataCount = 1;
    /**
     * Lower bound read by the count watcher on each change; setCountListener sets it to minValue.
     */
    public int minDataCount = 1;


    public GongSiZhengJianShiYongItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        itemView.setTag(this);
        initView();
    }

    /**
     * 设置限制输入的数字
     * @param minValue
     * @param maxValue
     */
    public void setCountListener(final int minValue, final int maxValue, final boolean editAble) {
        initDataCount = minValue;
        minDataCount = minValue;
        // Attached before the initial setText below, so the starting minValue text is checked too.
        numberCountEt.addTextChangedListener(inputWatchForCount(numberCountEt,minValue,maxValue));
        addCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editAble){
                    // With maxValue 3 and text "3", the count becomes 4, the check fails and the
                    // text stays "3"; the next click rereads 3, so the overshoot does not stick.
                    getEditTextValueCount();
                    initDataCount++;
                    if(initDataCount <= maxValue)
                    numberCountEt.setText(initDataCount+"");
                }
            }
        });
        descCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editAble) {
                    // Mirror case: below minValue the text is not changed.
                    getEditTextValueCount();
                    initDataCount--;
                    if(initDataCount >= minValue)
                        numberCountEt.setText(initDataCount + "");
                }
            }
        });
        numberCountEt.setText(minValue+"");
        // When editAble is false, the field is disabled and both icon handlers skip their work.
        if(editAble) {
            numberCountEt.setEnabled(true);
        }else{
            numberCountEt.setEnabled(false);
        }
    }


    /**
     * 监听输入的数量，限制在 minDataCount 到 maxValue 之间
     * @param maxValue 最大输入数字
     * @return
     */
    public TextWatcher inputWatchForCount(final EditText input, final int minValue, final int maxValue) {

        // beforeTextChanged saves a two-digit value of 10 or more as outStr. An out-of-range value
        // of three or more digits is replaced by outStr with the cursor at its end, and every
        // out-of-range value shows a toast. With maxValue 20, typing 5 after "19" gives "195",
        // which becomes "19".
        TextWatcher watcher = new TextWatcher() {

            private String  outStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String string = s.toString();
                if (string.length() == 2) {
                    if (Integer.parseInt(string) >= 10) {
                        outStr = string;
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int number = Integer.parseInt(string);
                    if (minDataCount > number || maxValue < number) {
                        if (string.length() > 2) {
                            input.setText(outStr);
                            // The cursor follows outStr's length, so it is 0 when no two-digit
                            // value has been saved yet.
                            input.setSelection(outStr.length());
                        }
                        ToastAlert.showShortForNewOa("请输入范围在" + minDataCount + "-" + maxValue + "之间的整数");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int number = Integer.parseInt(string);
                    // Values of zero or less are cleared; empty text skips both checks.
                    if(number <= 0){
                        input.setText("");
                        ToastAlert.showShortForNewOa("请输入范围在" + minDataCount + "-" + maxValue + "之间的整数");
                    }
                }
            }
        };
        return watcher;
    }



    /**
     * 监听输入的数字，限制在 minValue 到 maxValue 之间
     * @param maxValue 最大输入数字
     * @return
     */
    public TextWatcher inputWatchForNumber(final EditText input, final int minValue, final int maxValue) {

        // Same as inputWatchForCount, but the given minValue and maxValue are the bounds, and the
        // restored cursor is fixed at index 2.
        TextWatcher watcher = new TextWatcher() {

            private String  outStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String string = s.toString();
                if (string.length() == 2) {
                    if (Integer.parseInt(string) >= 10) {
                        outStr = string;
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int number = Integer.parseInt(string);
                    if (minValue > number || maxValue < number) {
                        if (string.length() > 2) {
                            input.setText(outStr);
                            input.setSelection(2);
                        }
                        ToastAlert.showShortForNewOa("请输入范围在" + minValue + "-" + maxValue + "之间的整数");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int number = Integer.parseInt(string);
                    if(number <= 0){
                        input.setText("");
                        ToastAlert.showShortForNewOa("请输入范围在" + minValue + "-" + maxValue + "之间的整数");
                    }
                }
            }
        };
        return watcher;
    }

    private void initView(){
        descCountIv = $$(R.id.desc_count_iv);
        addCountIv = $$(R.id.add_count_iv);
        numberCountEt = $$(R.id.number_count_et);
        copyIv = $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        zjlx_et = $$(R.id.zjlx_et);
        zjxz_et = $$(R.id.zjxz_et);
        zjshgs_tv = $$(R.id.zjshgs_tv);
    }

    /**
     * Keeps the previous initDataCount when the count text is empty.
     */
    private void getEditTextValueCount(){
        Editable string = numberCountEt.getEditableText();
        String str = string.toString();
        if(string != null && !str.equals("")){
            initDataCount = Integer.parseInt(string.toString());
        }
    }

    /**
     * Returns the row view stored by the constructor.
     */
    public View getViewForNewOa() {
        return view;
    }
}
