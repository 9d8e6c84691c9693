/*
 * Binds an input row with two EditTexts, a person picker and a three-way single choice, and tracks
 * which choice is active. Tapping one of the three container rows stores a code in
 * whitchBeSelected and calls setSelected with a zero-based index. setSelected highlights one icon
 * and clears the other two. Other code can call setSelected directly and pass false to make the
 * rows unclickable, and getWhitchBeSelected reports the current code.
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

public class ShuangShiInputItemViewHolder extends BaseViewHolder{
    public EditText xq_et;
    public EditText dq_et;
    public ImageView btn1;
    public ImageView btn2;
    public ImageView btn0;
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    //btn0 代表己方原因 btn2 代表甲方 btn1代表共同原因
    // whicBeSelected 代表 被选中的yuanyin 1代表己方原因 2代表共同原因 3代表甲方
    public int whitchBeSelected = -1;
    public LinearLayout btn1L2;
    public RelativeLayout select_sqr_rl;
    public TextView select_sqr_tv;
    public LinearLayout sqr_ll;
    public LinearLayout person_ll;
    public ImageView sqr_select_iv;
    public TextView jsr_select_tv;
    public CircleImageView circleImageView;


    public ShuangShiInputItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn0Ll = ((LinearLayout) $$(R.id.btn0Ll));
        btn1Ll = ((LinearLayout) $$(R.id.btn1Ll));
        btn1L2 = ((LinearLayout) $$(R.id.btn1L2));
        btn0 = ((ImageView) $$(R.id.btn0));
        btn1 = ((ImageView) $$(R.id.btn1));
        btn2 = ((ImageView) $$(R.id.btn2));
        xq_et = ((EditText) $$(R.id.xq_et));
        dq_et = ((EditText) $$(R.id.dq_et));

        sqr_ll = ((LinearLayout) $$(R.id.sqr_ll));
        sqr_select_iv = ((ImageView) $$(R.id.sqr_select_iv));
        jsr_select_tv = ((TextView) $$(R.id.jsr_select_tv));
        person_ll = ((LinearLayout) $$(R.id.person_ll));
        circleImageView = ((CircleImageView) $$(R.id.pic_civ));
        select_sqr_tv = ((TextView) $$(R.id.select_sqr_tv));
        select_sqr_rl = ((RelativeLayout) $$(R.id.select_sqr_rl));


        // The listeners are attached during construction, so each holder reacts to taps without
        // further setup. Each listener sets the code, and setSelected then sets the same value
        // again and repaints the icons.
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected = 1;
                setSelected(0,true);
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected = 2;
                setSelected(1,true);
            }
        });
        // btn1L2 drives btn2, not btn1: it passes index 2, which gives code 3.
        btn1L2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected = 3;
                setSelected(2,true);
            }
        });
    }


    /**
     * Maps each index to code index plus one: 0 gives 1, 1 gives 2, and 2 gives 3. Exactly one of
     * btn0, btn1 and btn2 gets selected_people, and the other two get unselected_circle. Any other
     * index changes neither the icons nor whitchBeSelected. Example: setSelected(2, false) sets 3,
     * highlights btn2 and then makes all three rows unclickable.
     */
    public void setSelected(int whitchSelected,boolean selectAble){
        switch (whitchSelected){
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
        // Passing true does not restore clickability, so once a false call has locked the rows
        // they stay locked on this holder unless other code turns clicking back on.
        if(!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
            btn1L2.setClickable(false);
        }
    }

    /**
     * Returns the code 1, 2 or 3, or -1 if nothing has been chosen.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }
}
