/*
 * Binds one row of the distribution qualification form and keeps its editing state. initView
 * assigns the widgets and wires two single-choice option pairs: btn0/btn1, recorded in
 * whitchBeSelected, and btn2/btn3, recorded in whitchBeSelected1 and also reported to
 * onItemClickListener. setCountListener, called after construction, attaches a range-checking
 * TextWatcher to the count field and lets the plus and minus icons step initDataCount between
 * minValue and maxValue. The count text, initDataCount and minDataCount are shared by the icons
 * and the watcher.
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

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 功  能：分销资质办理条目 ViewHolder
 */
public class FenXiaoZiZhiBanLiItemViewHolder extends BaseViewHolder {

    public ImageView copyIv,deleteIv,addCountIv,descCountIv,
    btn0,btn1,btn2,btn3;
    public EditText numberCountEt,zlmc_et,qzr_et;
    public TextView itemTitle;
    public View view;
    /**
     * initDataCount is the value the plus and minus icons step from; getEditTextValueCount
     * refreshes it from the count text before every step, so typed values become the base.
     */
    public int initData = 1,initDataCount = 1;
    /**
     * Lower bound the inputWatchForCount watcher reads on each change; setCountListener overwrites
     * it with minValue.
     */
    public int minDataCount = 1;
    /**
     * Both use 1 for the first option and 2 for the second, and stay -1 until an option is chosen;
     * setSelected and setSelected1 take 0-based positions, so position 0 stores 1.
     */
    public int whitchBeSelected = -1,whitchBeSelected1 =-1;
    public LinearLayout btn0Ll,btn1Ll,btn2Ll,btn3Ll,qzr_ll;
    /**
     * Called only from the btn2 and btn3 clicks, with position 0 or 1; when null, nobody is
     * notified.
     */
    public OnItemClickListener onItemClickListener;


    public FenXiaoZiZhiBanLiItemViewHolder(View itemView) {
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
        // The watcher is attached before the text is set at the end of this method, so the initial
        // minValue text also passes through it.
        numberCountEt.addTextChangedListener(inputWatchForCount(numberCountEt,minValue,maxValue));
        addCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editAble){
                    // Rereading first keeps an overshoot from sticking: with maxValue 5 and text
                    // "5", the count becomes 6, fails the check and the text stays "5"; the next
                    // click rereads 5 instead of stepping from 6.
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
                    getEditTextValueCount();
                    // Mirror of the plus icon: below minValue the text is left unchanged, and the
                    // next click rereads it.
                    initDataCount--;
                    if(initDataCount >= minValue)
                        numberCountEt.setText(initDataCount + "");
                }
            }
        });
        numberCountEt.setText(minValue+"");
        // A read-only row disables typing here, and both icon handlers do nothing because they
        // check the same editAble flag.
        if(editAble) {
            numberCountEt.setEnabled(true);
        }else{
            numberCountEt.setEnabled(false);
        }
    }

    /**
     * 设置 btn2/btn3 选项的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    /**
     * 选项点击回调
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    /**
     * 监听输入的数量，限制在 minDataCount 到 maxValue 之间
     * @param maxValue 最大输入数字
     * @return
     */
    public TextWatcher inputWatchForCount(final EditText input, final int minValue, final int maxValue) {

        // beforeTextChanged remembers the last two-digit value of 10 or more as outStr. An
        // out-of-range text longer than two characters is replaced by outStr with the cursor at
        // its end, and any out-of-range value shows a toast. With maxValue 50, typing 6 after "45"
        // gives "456", which reverts to "45"; "56" only shows the toast because it has two digits.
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
                    // Reads the field minDataCount, not the minValue argument, so the bound
                    // follows later calls to setCountListener.
                    if (minDataCount > number || maxValue < number) {
                        if (string.length() > 2) {
                            // setText re-enters this watcher with the restored text before the
                            // toast below is shown.
                            input.setText(outStr);
                            input.setSelection(input.getText().length());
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
                    // Clears "0" or "00" after any change; empty text is skipped by the check
                    // above, so a cleared field stays empty.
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

        // Same flow as inputWatchForCount, but the bounds are the minValue and maxValue arguments,
        // and the restored cursor is placed at index 2, the end of a two-digit outStr.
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

    /**
     * Besides assigning widgets, installs the option-row clicks; each passes editable true, so
     * clicking never locks the rows.
     */
    private void initView(){
        descCountIv = $$(R.id.desc_count_iv);
        addCountIv = $$(R.id.add_count_iv);
        numberCountEt = $$(R.id.number_count_et);
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        btn2Ll = $$(R.id.btn2Ll);
        btn3Ll = $$(R.id.btn3Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);
        btn3 = $$(R.id.btn3);
        zlmc_et = $$(R.id.zlmc_et);
        qzr_ll = $$(R.id.qzr_ll);
        qzr_et = $$(R.id.qzr_et);
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                setSelected(0,true);
            }
        });
        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1,true);
            }
        });
        // Unlike btn0 and btn1, this pair also notifies onItemClickListener with the 0-based
        // position.
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 1;
                setSelected1(0,true);
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(0);
                }
            }
        });
        btn3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 2;
                setSelected1(1,true);
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(1);
                }
            }
        });
    }

    /**
     * 设置 btn0/btn1 中的选中项
     */
    public void setSelected(int position,boolean editable){
        // Only positions 0 and 1 change the choice and the circle backgrounds; any other value
        // leaves them as they are but still applies the editable step below.
        switch (position){
            case 0:
                whitchBeSelected = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected = 2;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        // Passing false locks both option rows; passing true never restores clickability once it
        // has been removed.
        if(!editable){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }

    /**
     * 设置 btn2/btn3 中的选中项
     * @param position
     * @param editable
     */
    public void setSelected1(int position,boolean editable){
        // Same rules as setSelected for the btn2/btn3 pair; this method does not call
        // onItemClickListener, only the row clicks do.
        switch (position){
            case 0:
                whitchBeSelected1 = 1;
                btn2.setBackgroundResource(R.drawable.selected_people);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = 2;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        if(!editable){
            btn2Ll.setClickable(false);
            btn3Ll.setClickable(false);
        }
    }

    /**
     * Copies the count text into initDataCount; empty text keeps the previous count.
     */
    private void getEditTextValueCount(){
        Editable string = numberCountEt.getEditableText();
        String str = string.toString();
        if(string != null && !str.equals("")){
            initDataCount = Integer.parseInt(string.toString());
        }
    }

    /**
     * Returns the row view kept by the constructor.
     */
    public View getViewForNewOa() {
        return view;
    }
}
