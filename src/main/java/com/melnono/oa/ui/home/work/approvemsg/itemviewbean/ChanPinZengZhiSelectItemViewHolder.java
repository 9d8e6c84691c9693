/*
 * Keeps a three-option choice for one row. Each of the three clickable rows calls setSelected with
 * its 0-based index, then passes the same index to an optional SelectButtonListener. setSelected
 * shows icon_checked on the chosen icon and the unselected image on the other two, and stores the
 * index itself in whitchBeSelected. Unlike in the two-option holders, the stored value therefore
 * equals the index. Other views, such as the title, type_ll and the class views, are only bound
 * here for the code that fills the row.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ChanPinZengZhiSelectItemViewHolder extends BaseViewHolder {
    public LinearLayout btn1L0;
    public LinearLayout btn1L1;
    public LinearLayout btn2L1;

    public ImageView btn0;
    public ImageView btn1;
    public ImageView btn2;

    public TextView cpsssyb_tv;
    public TextView select_title_tv; //选择框的标题

    public LinearLayout type_ll;  //样式名ll

    public TextView class_cpsssyb_tv;
    public LinearLayout class_cpsssyb_ll;



    /**
     * Stays -1 until the first tap or setSelected call. After that, it holds whatever index was
     * last passed in, including values that no icon matches.
     */
    public int whitchBeSelected = -1;
    /**
     * May stay null. Each click handler checks it before calling, so taps still update the icons
     * when no listener is set.
     */
    private SelectButtonListener selectButtonListener;

    public ChanPinZengZhiSelectItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn1L0 = $$(R.id.btn0Ll);
        btn1L1 = $$(R.id.btn1Ll);
        btn2L1 = $$(R.id.btn2Ll);

        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn2 = $$(R.id.btn2);

        cpsssyb_tv = $$(R.id.cpsssyb_tv);
        select_title_tv = $$(R.id.select_title_tv);

        type_ll = $$(R.id.type_ll);

        class_cpsssyb_tv = $$(R.id.class_cpsssyb_tv);
        class_cpsssyb_ll = $$(R.id.class_cpsssyb_ll);

        // The icons and the stored index are updated before the listener runs, so a listener that
        // calls getWhitchBeSelected already sees the new index.
        btn1L0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * The index is stored before the switch, so a value outside 0 to 2, such as 5, is kept in
     * whitchBeSelected even though no icon changes. For example, setSelected(2, false) stores 2,
     * checks btn2, shows btn0 and btn1 as unselected, and locks all three rows.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        whitchBeSelected = whitchSelected;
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
        if (!selectAble) {
            // the rows carry the click listeners, so they are what must be disabled
            btn1L0.setClickable(false);
            btn1L1.setClickable(false);
            btn2L1.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public void setSelectButtonListener(SelectButtonListener selectButtonListener) {
        this.selectButtonListener = selectButtonListener;
    }

    /**
     * Receives the same 0-based index that setSelected got for the tapped row. It is called only
     * from the row taps, not when setSelected is called directly.
     */
    public interface SelectButtonListener {
        void whitchBeSelected(int position);
    }
}
