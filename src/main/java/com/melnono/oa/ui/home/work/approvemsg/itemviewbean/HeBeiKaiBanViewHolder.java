/*
 * Holds the views of one form item, with a block of date text views and editable fields plus two
 * single-choice radio groups drawn with image backgrounds. The first group is btn0/btn1 and the
 * second is btn2 to btn4. Each group keeps its choice in its own int field, and taps on a group's
 * rows change that field and the images together. Callers can also set a choice with setSelected
 * or setSelected1, optionally locking the group, and read the choices back through the getters.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class HeBeiKaiBanViewHolder extends BaseViewHolder {
    public TextView skkssj_tv, skjssj_tv, bsrq_tv, msrq_tv;
    public EditText bjjjzbh_et, xbjrs_et, skcs_et, skkm_et, yjrs_et,
            xf_et, sjszxf_et, zywcdts_et, yjshzfy_et, bxjjd_et, zyzfy_et;
    public LinearLayout btn0Ll, btn1Ll, btn1L2, btn1L3, btn1L4;
    public ImageView btn0, btn1, btn2, btn3, btn4;
    /**
     * Choice in the first group, stored one-based: 1 means btn0 and 2 means btn1. The starting
     * value -1 means nothing has been picked yet.
     */
    public int whitchBeSelected = -1;
    /**
     * Choice in the second group, stored one-based from 1 to 3 for btn2 to btn4, with -1 while
     * nothing is picked.
     */
    public int whitchBeSelected1 = -1;
    public HeBeiKaiBanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        // The fields btn1L2, btn1L3 and btn1L4 hold the rows with ids btn2Ll, btn3Ll and btn4Ll,
        // so they wrap the second group's images btn2 to btn4.
        btn1L2 = $$(R.id.btn2Ll);
        btn1L3 = $$(R.id.btn3Ll);
        btn1L4 = $$(R.id.btn4Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);
        btn3 = $$(R.id.btn3);
        btn4 = $$(R.id.btn4);
        bxjjd_et = $$(R.id.bxjjd_et);
        bjjjzbh_et = $$(R.id.bjjjzbh_et);
        skkssj_tv = $$(R.id.skkssj_tv);
        skjssj_tv = $$(R.id.skjssj_tv);
        bsrq_tv = $$(R.id.bsrq_tv);
        msrq_tv = $$(R.id.msrq_tv);
        xbjrs_et = $$(R.id.xbjrs_et);
        skcs_et = $$(R.id.skcs_et);
        skkm_et = $$(R.id.skkm_et);
        yjrs_et = $$(R.id.yjrs_et);
        xf_et = $$(R.id.xf_et);
        sjszxf_et = $$(R.id.sjszxf_et);
        zywcdts_et = $$(R.id.zywcdts_et);
        yjshzfy_et = $$(R.id.yjshzfy_et);
        zyzfy_et = $$(R.id.zyzfy_et);

        // Row taps pass true for selectAble, so choosing by touch never locks a group.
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
        btn1L4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 3;
                setSelected1(2, true);
            }
        });
    }

    /**
     * Takes a zero-based index but stores it one-based. For example, setSelected(1, false) sets
     * whitchBeSelected to 2, gives btn1 the selected image and btn0 the unselected one, then makes
     * both rows unclickable. An index other than 0 or 1 leaves the field and images unchanged.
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
        // This runs even when the index matched no case, so such a call still locks the group.
        // Passing true never makes a locked row clickable again.
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }

    /**
     * Same scheme for the three-way group. For example, index 2 stores 3, shows btn4 as selected
     * and clears btn2 and btn3.
     */
    public void setSelected1(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected1 = 1;
                btn2.setBackgroundResource(R.drawable.selected_people);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                btn4.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = 2;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.selected_people);
                btn4.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 2:
                whitchBeSelected1 = 3;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                btn4.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        // Locks only the second group's rows and leaves btn0Ll and btn1Ll as they are.
        if (!selectAble) {
            btn1L2.setClickable(false);
            btn1L3.setClickable(false);
            btn1L4.setClickable(false);
        }


    }

    /**
     * Returns -1, 1 or 2, or whatever value a caller last wrote to the public field.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public int getWhitchBeSelected1() {
        return whitchBeSelected1;
    }
}
