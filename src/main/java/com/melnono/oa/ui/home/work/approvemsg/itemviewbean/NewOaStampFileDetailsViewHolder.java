/*
 * Item view holder for a file-details row with copy and delete icons, a title field, a nested list
 * and a quantity kept between 1 and 100. The add and subtract icons first read the quantity field
 * into initData, step it, and write it back only while it stays in range. A text watcher on the
 * same field rejects typed values outside that range. Two circle buttons act as an exclusive pair:
 * tapping a row layout calls setSelected and then tells the optional SelectButtonListener the
 * index, 0 or 1.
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

import java.util.regex.Pattern;

public class NewOaStampFileDetailsViewHolder extends BaseViewHolder {

    public View view;
    public ImageView copyIv;
    public ImageView deleteIv;
    public EditText fileTitleEt;
    public ImageView descIv;
    public ImageView addIv;
    public EditText numberEt;
    public RecyclerView recycleview;
    public TextView itemTitle;
    public TextView countTv;
    public int initData = 1;
    public LinearLayout btn1L0;
    public LinearLayout btn1L1;
    public ImageView btn0;
    public ImageView btn1;
    private SelectButtonListener selectButtonListener;
    /**
     * Index of the chosen circle button; -1 until setSelected runs or a row is tapped.
     */
    public int whitchBeSelected = -1;

    public interface SelectButtonListener {
        public void whitchBeSelected(int index);
    }

    public void setSelectButtonListener(SelectButtonListener selectButtonListener) {
        this.selectButtonListener = selectButtonListener;
    }

    public NewOaStampFileDetailsViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        // Tagging the view with this holder lets code that only has the row view get the holder
        // back through getTag.
        view.setTag(this);
        initView();
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the field first makes the step start from what the user typed, e.g.
                // typed 7 then add shows 8; the text is only rewritten while the result is at most
                // 100.
                getEditTextValue();
                initData ++;
                if (initData<=100) {
                    numberEt.setText("" + initData);
                }
            }
        });

        descIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextValue();
                // With 1 shown, subtract makes initData 0, which fails the check, so the field
                // keeps showing 1.
                initData --;
                if (initData>=1) {
                    numberEt.setText("" + initData);
                }
            }
        });
        numberEt.addTextChangedListener(inputWatch(numberEt));
    }

    private void getEditTextValue() {
        Editable editable = numberEt.getEditableText();
        String str = editable.toString();
        // An empty field leaves initData at its last value; otherwise Integer.parseInt throws
        // NumberFormatException on text that is not a decimal integer.
        if (editable == null || str.equals("")) return;
        initData = Integer.parseInt(editable.toString());
    }


    /**
     * Must run before the constructor adds listeners to addIv, descIv and numberEt, because those
     * fields are assigned here.
     */
    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        fileTitleEt = $$(R.id.file_title_et);
        descIv = $$(R.id.desc_iv);
        addIv = $$(R.id.add_iv);
        numberEt = $$(R.id.number_et);
        recycleview = $$(R.id.recycleview);
        itemTitle = $$(R.id.item_title);
        countTv = $$(R.id.count_tv);
        btn1L0 = $$(R.id.btn0Ll);
        btn1L1 = $$(R.id.btn1Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);

        btn1L0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button that is already chosen does nothing, so the listener only
                // hears real changes.
                if (whitchBeSelected != 0) {
                    setSelected(0, true);
                    if (selectButtonListener != null) {
                        selectButtonListener.whitchBeSelected(0);
                    }
                }
            }
        });

        btn1L1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whitchBeSelected != 1) {
                    setSelected(1, true);
                    if (selectButtonListener != null) {
                        selectButtonListener.whitchBeSelected(1);
                    }
                }
            }
        });

    }


    /**
     * Records the index and swaps the checked and unselected icons for 0 or 1; any other index is
     * stored with the icons unchanged. Passing false also makes btn0 and btn1 non-clickable, and
     * true never turns clicking back on.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        this.whitchBeSelected = whitchSelected;
        switch (whitchSelected) {
            case 0:
                btn0.setBackgroundResource(R.drawable.icon_checked);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.icon_checked);
                break;
        }
        if (!selectAble) {
            btn0.setClickable(false);
            btn1.setClickable(false);
        }
    }


    public TextWatcher inputWatch(final EditText input) {
        TextWatcher mTextWatcher = new TextWatcher()
        {
            // Last two-digit value from 10 to 99, kept so that a third typed digit can be undone.
            private String outStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                String valueStr = s.toString();

                if (valueStr.length() == 2 && Integer.parseInt(valueStr) >= 10) {
                    outStr = valueStr;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String valueStr = s.toString();

                // The pattern accepts 0 to 100 with no leading zero. Example: "45" becomes "456",
                // which fails and is longer than two characters, so the field goes back to "45"
                // with the cursor at the end; "100" passes.
                if (!TextUtils.isEmpty(valueStr) && !Pattern.compile("^(100|[1-9]\\d|\\d)$").matcher(valueStr).find()  &&
                        !("").equals(valueStr)) {

                    if (valueStr.length() > 2){
                        input.setText(outStr);
                        input.setSelection(outStr.length());
                    }
                    ToastAlert.showShort("请输入范围在1-100之间的整数");
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Zero passes the pattern above, so it is caught here: "0" clears the field and
                // shows the range message.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) <= 0){
                        input.setText("");
                        ToastAlert.showShort("请输入范围在1-100之间的整数");
                    }
                }
            }
        };

        return mTextWatcher;
    }


    public View getViewForNewOa() {
        return view;
    }
}
