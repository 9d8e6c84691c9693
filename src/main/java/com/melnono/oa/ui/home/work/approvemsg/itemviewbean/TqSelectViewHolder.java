/*
 * Holds a two-way single choice and reports each click to an optional SelectClickListener. A click
 * on either row stores 1 or 2 in whitchBeSelected, passes the same 1-based number to clickItem,
 * and calls setSelected with the 0-based index to redraw both icons. setSelected can also be
 * called directly to restore or lock a choice, but it never notifies the listener.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TqSelectViewHolder extends BaseViewHolder {

    /**
     * -1 means nothing is chosen yet. setSelected(1, ...) stores 2 here.
     */
    public int whitchBeSelected = -1;//哪一个被选中。选中状态1，2
    public SelectClickListener selectClickListener;

    public interface SelectClickListener {
        void clickItem(int position);
    }

    public void setSelectClickListener(SelectClickListener itemClickListener) {
        selectClickListener = itemClickListener;
    }
    public TqSelectViewHolder(View v){
        super(v);
        initView();
    }


    private void initView(){
        btn0Ll = (LinearLayout) $$(R.id.btn0Ll);
        btn1Ll = (LinearLayout) $$(R.id.btn1Ll);
        btn0 = (ImageView) $$(R.id.btn0);
        btn1 = (ImageView) $$(R.id.btn1);
        btn0Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                // For the first row the field is already 1 when clickItem runs. The second row
                // calls clickItem before storing 2, so a getWhitchBeSelected call inside the
                // listener still returns the earlier value for that row.
                if (selectClickListener!=null)
                    selectClickListener.clickItem(1);
                setSelected(0,true);
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (selectClickListener!=null)
                    selectClickListener.clickItem(2);
                whitchBeSelected = 2;
                setSelected(1, true);
            }
        });
    }

    public void setSelected(int whitchSelected, boolean selectAble){
        switch (whitchSelected){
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
        // Passing false disables both rows for good, since nothing in this holder makes them
        // clickable again.
        if (!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }

    public int getWhitchBeSelected(){
        return whitchBeSelected;
    }

    public LinearLayout btn0Ll,btn1Ll;
    public ImageView btn0,btn1;
}
