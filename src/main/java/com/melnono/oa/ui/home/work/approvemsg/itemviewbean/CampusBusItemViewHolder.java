/*
 * Holds the views of a form row: text inputs, date texts, a person-picker area and a two-option
 * choice. Only the two option rows get listeners here. A tap calls setSelected so that only one
 * icon shows the selected image, and the choice is stored in whitchBeSelected as 1 or 2, one more
 * than the 0-or-1 index that setSelected takes. The other inputs are only bound, and the code that
 * binds the holder reads the choice through getWhitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CampusBusItemViewHolder extends BaseViewHolder {
    public EditText gccphm_et;
    public LinearLayout sqr_ll;
    public ImageView sqr_select_iv;
    public EditText scr_et;
    public TextView ycrq_tv;
    public EditText lcbs_et;
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    public ImageView btn0;
    public ImageView btn1;
    public EditText cfdd_et;
    public EditText mdd_et;
    public TextView yjhcrq_tv;
    public TextView jsr_select_tv;
    public LinearLayout person_ll;
    public CircleImageView circleImageView;
    public TextView select_sqr_tv;//选择申请人

    public LinearLayout cclcbs_v2;
    public RelativeLayout select_sqr_rl;

    /**
     * Starts at -1, meaning no option is chosen. It changes only on a tap or when setSelected is
     * called with 0 or 1.
     */
    public int whitchBeSelected = -1;

    public CampusBusItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        gccphm_et = $$(R.id.gccphm_et);
        sqr_ll = $$(R.id.sqr_ll);
        sqr_select_iv = $$(R.id.sqr_select_iv);
        scr_et = $$(R.id.scr_et);
        ycrq_tv = $$(R.id.ycrq_tv);
        lcbs_et = $$(R.id.lcbs_et);
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        cfdd_et = $$(R.id.cfdd_et);
        mdd_et = $$(R.id.mdd_et);
        yjhcrq_tv = $$(R.id.yjhcrq_tv);
        jsr_select_tv = $$(R.id.jsr_select_tv);
        person_ll = $$(R.id.person_ll);
        circleImageView = $$(R.id.pic_civ);
        select_sqr_tv = $$(R.id.select_sqr_tv);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        select_sqr_rl = $$(R.id.select_sqr_rl);
        cclcbs_v2 = $$(R.id.cclcbs_v2);
        // The first row maps to index 0 and value 1, and the second row maps to index 1 and value
        // 2. Both pass selectAble true, so the rows stay clickable after a tap.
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
     * An index other than 0 or 1 changes neither the icons nor whitchBeSelected. When selectAble
     * is false, both rows stop taking taps. For example, setSelected(0, false) stores 1, shows
     * btn0 as selected and locks that choice, because no code in this class restores clickability.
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
