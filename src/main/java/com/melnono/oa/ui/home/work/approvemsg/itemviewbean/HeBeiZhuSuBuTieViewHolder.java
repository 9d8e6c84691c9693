/*
 * Holds the views of one form item with editable fields, start and end time text views, an
 * applicant picker row with an avatar, and a two-way radio choice. Tapping a choice row updates
 * whitchBeSelected and the two images through setSelected, then reports the zero-based index to an
 * optional ClickListener. Calling setSelected directly changes the same state but never notifies
 * the listener.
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

public class HeBeiZhuSuBuTieViewHolder extends BaseViewHolder {
    public EditText skbh_et, bjshfb_et, bjjjzbh_et, sqbtts_et, sqbtje_et;
    public TextView skkssj_tv, skjssj_tv;
    public LinearLayout btn0Ll, btn1Ll, bzsbgmc_ll,person_ll;
    public RelativeLayout select_sqr_rl;
    public TextView jsr_select_tv, redstar_sfbzs_tv, select_sqr_tv;
    public CircleImageView pic_civ;
    public ImageView btn0, btn1, sqr_select_iv;
    public View bzsbgmc_view;
    /**
     * One-based choice: 1 for btn0, 2 for btn1, and -1 until something is chosen.
     */
    public int whitchBeSelected = -1;
    /**
     * Optional callback that is set through setClickListener. Rows tapped while it is null still
     * update the selection.
     */
    public ClickListener clickListener;

    public HeBeiZhuSuBuTieViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        bzsbgmc_ll = $$(R.id.bzsbgmc_ll);
        bzsbgmc_view = $$(R.id.bzsbgmc_view);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);
        pic_civ = $$(R.id.pic_civ);
        skbh_et = $$(R.id.skbh_et);
        skkssj_tv = $$(R.id.skkssj_tv);
        skjssj_tv = $$(R.id.skjssj_tv);
        bjshfb_et = $$(R.id.bjshfb_et);
        select_sqr_rl = $$(R.id.select_sqr_rl);
        sqr_select_iv = $$(R.id.sqr_select_iv);
        jsr_select_tv = $$(R.id.jsr_select_tv);
        redstar_sfbzs_tv = $$(R.id.redstar_sfbzs_tv);
        bjjjzbh_et = $$(R.id.bjjjzbh_et);
        sqbtts_et = $$(R.id.sqbtts_et);
        sqbtje_et = $$(R.id.sqbtje_et);
        select_sqr_tv = $$(R.id.select_sqr_tv);
        person_ll = $$(R.id.person_ll);
        // Taps pass true, so choosing by touch never disables the rows.
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 1;
                setSelected(0, true);
                // The listener gets the zero-based index (0 here), while whitchBeSelected holds
                // the one-based value (1). Code reading both must not mix them up.
                if(clickListener!=null){
                    clickListener.onClick(0);
                }
            }
        });
        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1, true);
                if(clickListener!=null){
                    clickListener.onClick(1);
                }
            }
        });
    }

    /**
     * For example, setSelected(0, false) stores 1, shows btn0 as selected and btn1 as unselected,
     * and makes both rows unclickable. Any other index changes nothing but the clickable state.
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
        // Once a row is set unclickable here, no path in this class makes it clickable again.
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    /**
     * Receives 0 or 1, the zero-based index of the tapped choice row.
     */
    public interface ClickListener {
        void onClick(int position);
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
