/*
 * Holds the views of one list row with three independent single-choice groups and tracks which
 * option in each group is picked. Each container's click handler stores a 1-based choice and calls
 * the matching setSelected method with the 0-based index, which repaints that group's indicator
 * images so only the chosen one shows the selected drawable. Clicks in the first group are
 * reported through clickItem. The third group reports through clickYuanJianItem from inside
 * setSelected2, so that call also fires when the method is invoked from outside. The getters
 * expose each group's choice, with -1 meaning none yet.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GongSiZhengJianShiYongMuiltViewHolder extends BaseViewHolder {

    /**
     * btn0Ll to btn2Ll form the first group, btn3Ll and btn4Ll the second, and btn5Ll and btn6Ll
     * the third. The images below pair with them by index. A setSelected call with selectAble
     * false turns a group's clickability off, and nothing here turns it back on.
     */
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    public LinearLayout btn2Ll;
    public LinearLayout btn3Ll;
    public LinearLayout btn4Ll;
    public LinearLayout btn5Ll;
    public LinearLayout btn6Ll;

    public ImageView btn0;
    public ImageView btn1;
    public ImageView btn2;
    public ImageView btn3;
    public ImageView btn4;
    public ImageView btn5;
    public ImageView btn6;
    public TextView jtfx_tv;
    public LinearLayout jtfx_ll;

    /**
     * These hold 1-based choices: 1 to 3 for the first group and 1 or 2 for the others. For
     * example, clicking btn1Ll stores 2, and setSelected(1, true) then stores 2 again.
     */
    public int whitchBeSelected = -1;
    public int whitchBeSelected1 = -1;
    public int whitchBeSelected2 = -1;

    public GongSiZhengJianShiYongMuiltViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = (LinearLayout) $$(R.id.btn0Ll);
        btn1Ll = (LinearLayout) $$(R.id.btn1Ll);
        btn2Ll = (LinearLayout) $$(R.id.btn2Ll);
        btn3Ll = (LinearLayout) $$(R.id.btn3Ll);
        btn4Ll = (LinearLayout) $$(R.id.btn4Ll);
        btn5Ll = (LinearLayout) $$(R.id.btn5Ll);
        btn6Ll = (LinearLayout) $$(R.id.btn6Ll);

        btn0 = (ImageView) $$(R.id.btn0);
        btn1 = (ImageView) $$(R.id.btn1);
        btn2 = (ImageView) $$(R.id.btn2);
        btn3 = (ImageView) $$(R.id.btn3);
        btn4 = (ImageView) $$(R.id.btn4);
        btn5 = (ImageView) $$(R.id.btn5);
        btn6 = (ImageView) $$(R.id.btn6);

        jtfx_tv = (TextView) $$(R.id.jtfx_tv);
        jtfx_ll = (LinearLayout) $$(R.id.jtfx_ll);

        // The handler stores the choice and repaints before it notifies, so the listener already
        // sees the new value. The null check lets clicks work before setClickItemListener is
        // called.
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                setSelected(0, true);

                if (clickListener != null) {
                    clickListener.clickItem(0);
                }
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1, true);

                if (clickListener != null) {
                    clickListener.clickItem(1);
                }
            }
        });

        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 3;
                setSelected(2, true);

                if (clickListener != null) {
                    clickListener.clickItem(2);
                }
            }
        });

        // The second group only changes its state and images; no listener is told.
        btn3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 1;
                setSelected1(0, true);
            }
        });

        btn4Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 2;
                setSelected1(1, true);
            }
        });

        // This goes through setSelected2, which calls the listener itself, so setClickItemListener
        // must have been called before this row is clicked.
        btn5Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected2 = 1;
                setSelected2(0, true);
            }
        });

        btn6Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected2 = 2;
                setSelected2(1, true);
            }
        });
    }

    public ClickItemListener clickListener;

    public void setClickItemListener(ClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both methods receive 0-based indices: clickItem for the first group and clickYuanJianItem
     * for the third.
     */
    public interface ClickItemListener {
        void clickItem(int whichSelected);

        void clickYuanJianItem(int whichSelected);
    }


    /**
     * The 0-based index maps to the stored 1-based choice. An index outside 0 to 2 changes neither
     * state nor images, but selectAble false still locks the three containers.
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
            btn2Ll.setClickable(false);
        }
    }

    /**
     * Index 0 stores 1 and paints btn3 as selected; index 1 stores 2 and paints btn4.
     */
    public void setSelected1(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected1 = 1;
                btn3.setBackgroundResource(R.drawable.selected_people);
                btn4.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = 2;
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                btn4.setBackgroundResource(R.drawable.selected_people);
                break;

        }
        if (!selectAble) {
            btn3Ll.setClickable(false);
            btn4Ll.setClickable(false);
        }
    }

    /**
     * Unlike the other two setters, this one calls clickYuanJianItem after repainting, with no
     * null check. A listener must therefore be set first whenever the index is 0 or 1; any other
     * index skips the call.
     */
    public void setSelected2(int whitchSelected, boolean selectAble) {
        switch (whitchSelected) {
            case 0:
                whitchBeSelected2 = 1;
                btn5.setBackgroundResource(R.drawable.selected_people);
                btn6.setBackgroundResource(R.drawable.unselected_circle);
                clickListener.clickYuanJianItem(0);
                break;
            case 1:
                whitchBeSelected2 = 2;
                btn5.setBackgroundResource(R.drawable.unselected_circle);
                btn6.setBackgroundResource(R.drawable.selected_people);
                clickListener.clickYuanJianItem(1);
                break;

        }
        if (!selectAble) {
            btn5Ll.setClickable(false);
            btn6Ll.setClickable(false);
        }
    }

    /**
     * Subtract 1 to get the index that setSelected expects; -1 means nothing has been chosen.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public int getWhitchBeSelected1() {
        return whitchBeSelected1;
    }

    public int getWhitchBeSelected2() {
        return whitchBeSelected2;
    }
}
