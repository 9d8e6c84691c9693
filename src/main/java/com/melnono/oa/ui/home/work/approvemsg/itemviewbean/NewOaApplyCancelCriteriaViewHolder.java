/*
 * Holder for a three-way single choice with round toggles, plus a cancel time label and a tagging
 * label. A tap on any of the three rows stores a code and repaints all three so only the tapped
 * one looks selected. setSelected does the same for a preset choice and can lock the rows. The
 * stored codes are 1, 2 and 4, read back through getWhitchBeSelected. No listener is offered, so
 * the code using the holder has to read that value itself.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 流程选择适用标准
 *
 *
 */
public class NewOaApplyCancelCriteriaViewHolder extends BaseViewHolder {
    public TextView selectCancelTimeTv;

    public ImageView btn0, btn1, btn2;
    public LinearLayout btn0Ll, btn1Ll, btn2Ll;

    /**
     * 哪个按钮被点击
     *
     */
    public int whitchBeSelected = -1;

    public NewOaApplyCancelCriteriaViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        initView();
    }

    public TextView taggingTv;

    private void initView() {

        selectCancelTimeTv = $$(R.id.select_cancel_time_tv);

        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);

        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        btn2Ll = $$(R.id.btn2Ll);

        taggingTv = $$(R.id.tagging_tv);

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
                // The third row stores 4, not 3, so code reading the value must test for 1, 2 or
                // 4, with -1 meaning no choice yet.
                whitchBeSelected = 4;
                setSelected(2, true);
            }
        });


    }


    public Context context;

    /**
     * Index 0 maps to code 1, index 1 to 2, and index 2 to 4, and each case repaints all three
     * icons so a previous choice is cleared. For example, setSelected(2, false) stores 4, shows
     * only the third toggle as selected and disables all three rows. An index outside 0 to 2
     * changes nothing but the lock.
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
                whitchBeSelected = 4;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                btn2.setBackgroundResource(R.drawable.selected_people);
                break;
        }

        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn2Ll.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }
}
