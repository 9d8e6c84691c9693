/*
 * Holds a three-option multiple choice with an extra text entry. Each option has its own boolean
 * flag, so any number of options can be on at once. A click on an unselected row goes through
 * setSelected, which sets the flag and shows newoa_selected. A click on a selected row clears the
 * flag and sets newoa_no_selected directly. Binding code can call setSelected to restore saved
 * choices and can pass false to lock the rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TingKeZhengShouJuSelectViewHolder extends BaseViewHolder{
    public ImageView btn0,btn1,btn2;
    public LinearLayout btn0Ll,btn1Ll,btn2Ll;
    public boolean whitchBeSelected1 = false;
    public boolean whitchBeSelected2 = false;
    public boolean whitchBeSelected3 = false;
    public EditText sql_et;

    public TingKeZhengShouJuSelectViewHolder(View v){
        super(v);
        initView();
    }



    private void initView(){
        btn0Ll = (LinearLayout) $$(R.id.btn0Ll);
        btn1Ll = (LinearLayout) $$(R.id.btn1Ll);
        btn2Ll = (LinearLayout) $$(R.id.btn2Ll);
        btn0 = (ImageView) $$(R.id.btn0);
        btn1 = (ImageView) $$(R.id.btn1);
        btn2 = (ImageView) $$(R.id.btn2);
        sql_et = (EditText) $$(R.id.sql_et);
        btn0Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The flag alone decides which way this click toggles, so it must agree with the
                // icon currently shown.
                if (!whitchBeSelected1) {
                    setSelected(0,true);
                }else {
                    whitchBeSelected1 = false;
                    btn0.setBackgroundResource(R.drawable.newoa_no_selected);
                }
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!whitchBeSelected2) {
                    setSelected(1, true);
                }else {
                    whitchBeSelected2 = false;
                    btn1.setBackgroundResource(R.drawable.newoa_no_selected);
                }
            }
        });

        btn2Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!whitchBeSelected3) {
                    setSelected(2,true);
                }else {
                    whitchBeSelected3 = false;
                    btn2.setBackgroundResource(R.drawable.newoa_no_selected);
                }

            }
        });
    }

    /**
     * Only ever turns an option on, since clearing happens only in the click handlers. To restore
     * state, call it once per saved option. For example, setSelected(0, true) and then
     * setSelected(2, false) mark the first and third options and then make every row unclickable.
     * An index outside 0 to 2 changes no flag or icon.
     */
    public void setSelected(int whitchSelected, boolean selectAble){
        switch (whitchSelected){
            case 0:
                whitchBeSelected1 = true;
                btn0.setBackgroundResource(R.drawable.newoa_selected);
                break;
            case 1:
                whitchBeSelected2 = true;
                btn1.setBackgroundResource(R.drawable.newoa_selected);
                break;
            case 2:
                whitchBeSelected3 = true;
                btn2.setBackgroundResource(R.drawable.newoa_selected);
                break;
        }
        // Rows are never made clickable again here, so passing true after a false does not undo
        // the lock.
        if (!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn2Ll.setClickable(false);
        }
    }
}
