/*
 * Item view holder for the stamp type, with three mutually exclusive circle buttons and a branch
 * row shown through juTiFenXiaoLl and juTiFenXiaoTv. Tapping any of the three layouts calls
 * setSelected with its index and then notifies the optional SelectButtonListener. whitchBeSelected
 * holds the current choice, which getWhitchBeSelected returns.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampTypeItemViewHolderV2 extends BaseViewHolder {

    public TextView selectStampType;
    public LinearLayout btn1L0;
    public LinearLayout btn1L1;
    public LinearLayout btn2L1;
    public ImageView btn0;
    public ImageView btn1;
    public ImageView btn2;
    public LinearLayout juTiFenXiaoLl;
    public TextView juTiFenXiaoTv;
    private SelectButtonListener selectButtonListener;
    /**
     * -1 means no button has been chosen yet.
     */
    public int whitchBeSelected = -1;

    /**
     * Callback that receives the tapped index, 0, 1 or 2.
     */
    public interface SelectButtonListener {
        public void whitchBeSelected(int index);
    }

    public void setSelectButtonListener(SelectButtonListener selectButtonListener) {
        this.selectButtonListener = selectButtonListener;
    }

    public NewOaStampTypeItemViewHolderV2(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectStampType = $$(R.id.select_stamp_type);
        btn1L0 = $$(R.id.btn0Ll);
        btn1L1 = $$(R.id.btn1Ll);
        btn2L1 = $$(R.id.btn2Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);
        juTiFenXiaoLl = $$(R.id.branch_name_ll);
        juTiFenXiaoTv = $$(R.id.select_branch_school);


        btn1L0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs even when 0 is already chosen, so the listener is told on every tap.
                setSelected(0, true);
                if (selectButtonListener != null) {
                    selectButtonListener.whitchBeSelected(0);
                }

            }
        });

        btn1L1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(1, true);
                if (selectButtonListener != null) {
                    selectButtonListener.whitchBeSelected(1);
                }
            }
        });

        btn2L1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(2, true);
                if (selectButtonListener != null) {
                    selectButtonListener.whitchBeSelected(2);
                }
            }
        });
    }


    /**
     * Stores the index, then gives the checked icon to exactly one of btn0 to btn2 and the
     * unselected icon to the other two; an index outside 0 to 2 is stored but leaves the icons as
     * they were.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        this.whitchBeSelected = whitchSelected;
        switch (whitchSelected) {
            case 0:
                btn0.setBackgroundResource(R.drawable.icon_checked);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.icon_checked);
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 2:
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.icon_checked);
                break;
        }
        // False makes the three image views non-clickable; true leaves their clickability as it is
        // and never restores it.
        if (!selectAble) {
            btn0.setClickable(false);
            btn1.setClickable(false);
            btn2.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }
}
