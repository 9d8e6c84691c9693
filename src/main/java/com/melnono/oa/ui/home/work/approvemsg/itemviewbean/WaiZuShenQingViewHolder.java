/*
 * Holds a row's five editable fields, two time text views and a two-option choice, drawn as btn0
 * and btn1 inside clickable layouts. Taps and outside calls both go through setSelected, which
 * swaps the selected and unselected drawables and records the choice in whitchBeSelected as 1 or
 * 2. If nothing has been picked, the value stays -1. Unlike VirtualCurrencyViewHolder, no listener
 * is told of the choice, so callers read it with getWhitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WaiZuShenQingViewHolder extends BaseViewHolder {
    public   LinearLayout btn0Ll ;
    public   LinearLayout btn1Ll ;
    public   ImageView btn0 ;
    public   ImageView btn1 ;
    public EditText banhao_et;
    public EditText xbjrs_et;
    public EditText yjbjrs_et;
    public EditText wzcdrnrs_et;
    public EditText hysdj_et;
    public TextView skkssj_tv;
    public TextView skjssj_tv;
    /**
     * Stays -1 until a choice is made; after that it holds the index given to setSelected plus
     * one.
     */
    public int whitchBeSelected = -1;
    public WaiZuShenQingViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        btn0Ll =$$(R.id.btn0Ll);
        btn1Ll =$$(R.id.btn1Ll);
        btn0=$$(R.id.btn0);
        btn1=$$(R.id.btn1);
        this.banhao_et = $$(R.id.banhao_et);
        this.xbjrs_et = $$(R.id.xbjrs_et);
        this.yjbjrs_et = $$(R.id.yjbjrs_et);
        this.wzcdrnrs_et = $$(R.id.wzcdrnrs_et);
        this.hysdj_et = $$(R.id.hysdj_et);
        this.skkssj_tv = $$(R.id.skkssj_tv);
        this.skjssj_tv = $$(R.id.skjssj_tv);
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                setSelected(0, true);
            }
        });
        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1, true);
            }
        });

    }
    /**
     * For example, setSelected(0, false) stores 1, marks btn0 and stops both layouts from taking
     * clicks. An index other than 0 or 1 only applies that lock, and true does not undo an earlier
     * lock.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected = whitchSelected + 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected = whitchSelected + 1;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

}
