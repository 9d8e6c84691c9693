/*
 * Holds a three-way single choice, a date and two numeric entry fields for a form row. A click on
 * one of the three option rows stores 1, 2 or 3 in whitchBeSelected and calls setSelected with the
 * matching 0-based index. setSelected redraws the icons so exactly one shows selected_people.
 * Binding code can call setSelected itself to restore a saved choice and lock it, and reads the
 * result through getWhitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TeShuYingJiItemViewHolder extends BaseViewHolder{
    public ImageView btn0,btn1,btn2;
    public LinearLayout btn0Ll,btn1Ll,btn2Ll;

    /**
     * Stays -1 until a choice is made. setSelected stores its 0-based index plus one, so
     * setSelected(2, ...) leaves 3 here.
     */
    public int whitchBeSelected = -1;//哪一个被选中。选中状态1，2，3
    public TextView zcrq_tv;//入职日期
    public EditText zcrs_et;//注册人数
    public EditText jehj_et;//金额合计
    public TeShuYingJiItemViewHolder(View v){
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

        zcrq_tv = (TextView) $$(R.id.zcrq_tv);
        zcrs_et = (EditText) $$(R.id.zcrs_et);
        jehj_et = (EditText) $$(R.id.jehj_et);

        btn0Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                setSelected(0,true);
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1,true);
            }
        });

        btn2Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                whitchBeSelected = 3;
                setSelected(2,true);
            }
        });
    }

    /**
     * An index outside 0 to 2 matches no case, so the value and the icons stay as they were.
     * Passing selectAble false still disables all three rows.
     */
    public void setSelected(int whitchSelected, boolean selectAble){
        switch (whitchSelected){
            case 0:
                whitchBeSelected = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected = 2;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 2:
                whitchBeSelected = 3;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        // Clicking is only ever turned off here and never turned back on. For example,
        // setSelected(1, false) shows the second icon as selected, leaves 2 in whitchBeSelected
        // and stops further clicks, and a later call with true does not restore clicking.
        if (!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn2Ll.setClickable(false);
        }
    }

    public int getWhitchBeSelected(){
        return whitchBeSelected;
    }
}
