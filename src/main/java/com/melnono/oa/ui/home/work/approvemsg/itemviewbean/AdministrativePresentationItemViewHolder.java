/*
 * Keeps a two-option choice for one list row: two clickable rows each hold an icon, and a tap on
 * either row calls setSelected so that only the chosen icon shows the selected image. The choice
 * is stored in whitchBeSelected as 1 or 2, which is one more than the 0-or-1 index that
 * setSelected takes. Callers read the choice back through getWhitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AdministrativePresentationItemViewHolder extends BaseViewHolder {
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    public ImageView btn0;
    public ImageView btn1;

    /**
     * Stays -1 until a row is tapped or setSelected gets 0 or 1, so -1 means no option has been
     * chosen yet.
     */
    public int whitchBeSelected = -1;

    public AdministrativePresentationItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);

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
    }

    /**
     * Index 0 stores 1 and index 1 stores 2. Any other index leaves the icons and the stored value
     * unchanged. When selectAble is false, both rows stop taking taps. For example, setSelected(1,
     * false) stores 2, shows btn1 as selected and locks that choice, because nothing in this class
     * makes the rows clickable again.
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

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }


}
