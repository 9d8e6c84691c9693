/*
 * Drives two independent two-option choices in one row. A click on a container records a 1-based
 * choice and repaints the group's indicator images through setSelected or setSelected1. The
 * getters return the stored choice, which stays -1 until something is chosen. No listener is
 * notified, so callers read the choice only through the getters.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 广东省手机号 选择项
 */
public class GuangDongShouJiHaoSelectViewHolder extends BaseViewHolder {
    /**
     * btn0Ll and btn1Ll form the first group, and btn1L2 and btn1L3 the second. The latter two are
     * bound to R.id.btn2Ll and R.id.btn3Ll, so search the layout by those ids.
     */
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    public LinearLayout btn1L2;
    public LinearLayout btn1L3;


    public ImageView btn0;
    public ImageView btn1;
    public ImageView btn2;
    public ImageView btn3;


    /**
     * Each value is 1 or 2, the 0-based index plus one.
     */
    public int whitchBeSelected = -1;
    public int whitchBeSelected1 = -1;


    public GuangDongShouJiHaoSelectViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = (LinearLayout) $$(R.id.btn0Ll);
        btn1Ll = (LinearLayout) $$(R.id.btn1Ll);
        btn1L2 = (LinearLayout) $$(R.id.btn2Ll);
        btn1L3 = (LinearLayout) $$(R.id.btn3Ll);


        btn0 = (ImageView) $$(R.id.btn0);
        btn1 = (ImageView) $$(R.id.btn1);
        btn2 = (ImageView) $$(R.id.btn2);
        btn3 = (ImageView) $$(R.id.btn3);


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

        btn1L2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 1;
                setSelected1(0, true);
            }
        });

        btn1L3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 2;
                setSelected1(1, true);
            }
        });

    }


    /**
     * Index 0 shows btn0 as selected and btn1 as unselected, and index 1 does the reverse. Any
     * other index leaves state and images as they were. With selectAble false the two containers
     * stop responding to clicks, and nothing in this class makes them clickable again.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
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
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }


    }

    /**
     * Same pattern for the second group: it paints btn2 and btn3 and locks btn1L2 and btn1L3.
     */
    public void setSelected1(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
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
        if (!selectAble) {
            btn1L2.setClickable(false);
            btn1L3.setClickable(false);
        }
    }


    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public int getWhitchBeSelected1() {
        return whitchBeSelected1;
    }
}
