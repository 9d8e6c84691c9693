/*
 * Manages two independent two-option choices in one row, each drawn as a pair of image views
 * inside clickable layouts. Tapping a layout calls setSelected or setSelected1, which swap the two
 * background drawables and record the choice as 1 or 2. Only the first pair notifies the
 * registered SelectListener. Both choices stay at -1 until one is made. Outside code can call the
 * same setters with selectAble false to show a stored choice and lock that pair.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VirtualCurrencyViewHolder extends BaseViewHolder {
    public   LinearLayout btn0Ll ;
    public   LinearLayout btn1Ll ;
    public   ImageView btn0 ;
    public   ImageView btn1 ;

    public   EditText sqzhEt ;
    public   EditText sqjeEt ;

    public   LinearLayout purposeLl ;

    public   LinearLayout btn2Ll ;
    public   LinearLayout btn3Ll ;
    public   ImageView btn2 ;
    public   ImageView btn3 ;
    /**
     * Choice for the first pair: -1 means none, 1 means btn0 and 2 means btn1, which is the index
     * passed to setSelected plus one.
     */
    public int whitchBeSelected = -1;
    /**
     * Same encoding for the second pair: btn2 gives 1 and btn3 gives 2.
     */
    public int whitchBeSelected1 = -1;
    public VirtualCurrencyViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    public SelectListener selectListener;

    /**
     * Receives the 1-based choice of the first pair only; setSelected1 does not call it.
     */
    public interface SelectListener {
        void clickSelect(int whichSelected);
    }
    public  void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void initView(){
        btn0Ll =$$(R.id.btn0Ll);
        btn1Ll =$$(R.id.btn1Ll);
        btn0=$$(R.id.btn0);
        btn1=$$(R.id.btn1);
        sqzhEt=$$(R.id.sqzhEt);
        sqjeEt=$$(R.id.sqjeEt);
        purposeLl=$$(R.id.purpose_ll);
         btn2Ll =$$(R.id.btn2Ll);
         btn3Ll =$$(R.id.btn3Ll);
         btn2 =$$(R.id.btn2);
         btn3 =$$(R.id.btn3);

        // setSelected(0, true) writes the same value again before notifying; passing true leaves
        // both layouts clickable.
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
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 1;
                setSelected1(0, true);
            }
        });
        btn3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 2;
                setSelected1(1, true);
            }
        });

    }
    /**
     * Maps index 0 to btn0 and 1 to btn1. For example, setSelected(1, false) stores 2, marks btn1
     * as selected, notifies the listener with 2 and turns off clicks on both layouts. Any other
     * index changes nothing, but false still disables clicks. Passing true does not make the
     * layouts clickable again.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected = whitchSelected + 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                if(selectListener!=null){
                    selectListener.clickSelect(whitchBeSelected);
                }
                break;
            case 1:
                whitchBeSelected = whitchSelected + 1;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                if(selectListener!=null){
                    selectListener.clickSelect(whitchBeSelected);
                }
                break;
        }
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }
    /**
     * Same mapping for btn2 and btn3, with no listener call; this method does not re-enable
     * layouts that were locked earlier.
     */
    public void setSelected1(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected1 = whitchSelected + 1;
                btn2.setBackgroundResource(R.drawable.selected_people);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = whitchSelected + 1;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        if (!selectAble) {
            btn2Ll.setClickable(false);
            btn3Ll.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public int getWhitchBeSelected1() {
        return whitchBeSelected1;
    }
}
