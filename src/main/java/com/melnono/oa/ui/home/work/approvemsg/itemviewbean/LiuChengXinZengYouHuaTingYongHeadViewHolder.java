/*
 * Row holder with three independent check boxes. Unlike the single-choice holders beside it, each
 * row toggles only its own flag and icon, so any mix of the three can be on. Every tap, whether it
 * checks or unchecks, then notifies an optional listener with no arguments. The listener must
 * therefore read whitchBeSelected1 to whitchBeSelected3 itself to learn the new state. setSelected
 * only ever checks a box, so unchecking happens only through a tap.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 流程新增(增、修改、移动、停用、删除)(*为必填项,不可为空)item
 *
 *
 */
public class LiuChengXinZengYouHuaTingYongHeadViewHolder extends BaseViewHolder {

    public ImageView btn0, btn1, btn2;
    public LinearLayout btn0Ll, btn1Ll, btn2Ll;


    /**
     * Optional, and it is called after the flag and icon have changed, so reading the flags inside
     * clickItem sees the new state.
     */
    public ClickSelectListener clickSelectListener;

    public interface ClickSelectListener{
        void clickItem();
    }


    /**
     * Flag 1 pairs with btn0, flag 2 with btn1 and flag 3 with btn2, and all three start false.
     */
    public boolean whitchBeSelected1 = false;
    public boolean whitchBeSelected2 = false;
    public boolean whitchBeSelected3 = false;


    public LiuChengXinZengYouHuaTingYongHeadViewHolder(View itemView) {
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


        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box is checked through setSelected. A checked box is cleared right
                // here, because setSelected has no path that sets a flag back to false.
                if(!whitchBeSelected1){
                    setSelected(0, true);
                }else {
                    whitchBeSelected1 = false;

                    btn0.setBackgroundResource(R.drawable.newoa_no_selected);

                }


                if (clickSelectListener!=null){
                    clickSelectListener.clickItem();
                }
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!whitchBeSelected2){
                    setSelected(1, true);
                }else {
                    whitchBeSelected2 = false;

                    btn1.setBackgroundResource(R.drawable.newoa_no_selected);

                }


                if (clickSelectListener!=null){
                    clickSelectListener.clickItem();
                }

            }
        });
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!whitchBeSelected3){
                    setSelected(2, true);
                }else {

                    whitchBeSelected3 = false;

                    btn2.setBackgroundResource(R.drawable.newoa_no_selected);


                }

                if (clickSelectListener!=null){
                    clickSelectListener.clickItem();
                }
            }
        });


    }

    /**
     * Only sets the given box and leaves the other two as they are, so calling it with 0 and then
     * 2 leaves both the first and third checked. An index outside 0 to 2 checks nothing.
     * selectAble false locks all three rows, which also blocks the tap path that unchecks a box.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {

        switch (whitchSelected) {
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

        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);

            btn2Ll.setClickable(false);
        }
    }

    public void setClickSelectListener(ClickSelectListener clickSelectListener) {
        this.clickSelectListener = clickSelectListener;
    }
}
