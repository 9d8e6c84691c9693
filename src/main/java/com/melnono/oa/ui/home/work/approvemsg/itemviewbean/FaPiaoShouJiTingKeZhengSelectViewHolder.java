/*
 * Drives a three-option single choice, where each option is a row LinearLayout holding an
 * ImageView, plus the sql_et input. Tapping a row records its choice and calls setSelected, which
 * repaints all three images so only the chosen one shows selected_people. Calling setSelected with
 * selectAble false also locks the rows. The choice is kept as a 1-based code in whitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FaPiaoShouJiTingKeZhengSelectViewHolder extends BaseViewHolder{
    public ImageView btn0,btn1,btn2;
    public LinearLayout btn0Ll,btn1Ll,btn2Ll;
    /**
     * -1 means no option has been chosen yet; otherwise the value is 1, 2 or 3 for btn0, btn1 or
     * btn2.
     */
    public int whitchBeSelected = -1;
    public EditText sql_et;

    public FaPiaoShouJiTingKeZhengSelectViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        btn2Ll = $$(R.id.btn2Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);
        sql_et = $$(R.id.sql_et);
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler stores the 1-based code but passes the 0-based index;
                // setSelected then stores the same code again.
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
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 3;
                setSelected(2,true);
            }
        });

    }

    /**
     * 设置选中的项目
     * @param whitchSelected 哪一个被选中
     * @param selectAble 是否可被选中
     * */
    public void setSelected(int whitchSelected,boolean selectAble){
        // Maps the index to a code and backgrounds. For example, index 1 gives whitchBeSelected 2,
        // a selected_people background on btn1, and unselected_circle on btn0 and btn2. An index
        // outside 0 to 2 changes neither the images nor the code.
        switch (whitchSelected){
            case 0:{
                whitchBeSelected = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            }
            case 1:{
                whitchBeSelected = 2;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            }
            case 2:{
                whitchBeSelected = 3;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.selected_people);
                break;
            }
        }
        // Locking runs after the repaint and only disables the rows; nothing in this class makes
        // them clickable again, and true leaves clickability unchanged.
        if(!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn2Ll.setClickable(false);
        }
    }

    /**
     * Returns -1 until a row is tapped or setSelected receives an index from 0 to 2.
     */
    public int getWhitchBeSelected(){
        return whitchBeSelected;
    }
}
