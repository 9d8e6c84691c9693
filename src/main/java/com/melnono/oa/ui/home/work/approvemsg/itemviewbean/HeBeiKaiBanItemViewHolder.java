/*
 * Runs a single three-option choice in one row, next to two EditTexts. Clicking a container stores
 * a 1-based choice and calls setSelected with the 0-based index, which repaints the three
 * indicator images. getWhitchBeSelected returns 1 to 3, or -1 before any choice. No listener is
 * notified of changes.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HeBeiKaiBanItemViewHolder extends BaseViewHolder {

    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    /**
     * Unlike the field of the same name in GuangDongShouJiHaoSelectViewHolder, btn1L2 here is
     * bound to R.id.btn1L2 and serves as the third option's container.
     */
    public LinearLayout btn1L2;


    public ImageView btn0;
    public ImageView btn1;
    public ImageView btn2;


    public EditText xq_et;
    public EditText dq_et;

    /**
     * For example, clicking btn1Ll stores 2, then setSelected(1, true) stores 2 again and paints
     * btn1 as selected.
     */
    public int whitchBeSelected = -1;


    public HeBeiKaiBanItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = (LinearLayout) $$(R.id.btn0Ll);
        btn1Ll = (LinearLayout) $$(R.id.btn1Ll);
        btn1L2 = (LinearLayout) $$(R.id.btn1L2);


        btn0 = (ImageView) $$(R.id.btn0);
        btn1 = (ImageView) $$(R.id.btn1);
        btn2 = (ImageView) $$(R.id.btn2);

        xq_et = (EditText) $$(R.id.xq_et);
        dq_et = (EditText) $$(R.id.dq_et);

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
                whitchBeSelected = 3;
                setSelected(2, true);
            }
        });

    }


    /**
     * Indices outside 0 to 2 change nothing visible or stored. Even so, selectAble false still
     * turns clicks off on all three containers, and no code here turns them back on.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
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
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn1L2.setClickable(false);
        }


    }


    /**
     * Subtract 1 to get the index that setSelected expects.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }
}
