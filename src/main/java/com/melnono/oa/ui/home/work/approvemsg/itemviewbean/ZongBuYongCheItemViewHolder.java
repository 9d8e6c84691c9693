/*
 * Holds the views of one form item and tracks three two-way choices, each made from a pair of
 * image buttons inside clickable layouts. Tapping a wrapper sets the matching selection field and
 * calls the matching setSelected method, which swaps the selected and unselected backgrounds of
 * that pair. Outside code can call the same methods to show a stored choice and lock the pair
 * against further taps. Callers read each choice back through the three getters, where -1 means
 * nothing has been picked yet.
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

public class ZongBuYongCheItemViewHolder extends BaseViewHolder {
    public LinearLayout person_ll,btn0Ll,btn1Ll,btn2Ll,btn3Ll,btn4Ll,btn5Ll,sqr_ll;
    public TextView select_sqr_tv;
    public TextView jsr_select_tv;
    public CircleImageView circleImageView;
    /**
     * Choice for the btn0/btn1 pair: 1 for btn0, 2 for btn1, -1 until one is picked.
     */
    public int whitchBeSelected=-1;
    /**
     * Choice for the btn2/btn3 pair, with the numbers the other way round: btn2 stores 2 and btn3
     * stores 1.
     */
    public int whitchBeSelected1=-1;
    /**
     * Choice for the btn4/btn5 pair: btn4 stores 1, btn5 stores 2.
     */
    public int whitchBeSelected2=-1;
    public EditText cfdd_et,mdd_et,lcbs_et,scr_et;
    public TextView yjhcrq_tv;
    public TextView ycrq_tv;
    public ImageView sqr_select_iv,btn0,btn1,btn2,btn3,btn4,btn5;
    public RelativeLayout select_sqr_rl;



    public ZongBuYongCheItemViewHolder(View itemView) {
        super(itemView);
        // Views are bound and listeners attached during construction, so every field is ready as
        // soon as the holder exists.
        initView();
    }

    private void initView() {
        // Each result of $$ is cast to the widget type its field expects; a layout whose id
        // belongs to a different widget type throws ClassCastException here.
        sqr_ll= (LinearLayout) $$(R.id.sqr_ll);
        sqr_select_iv=(ImageView)$$(R.id.sqr_select_iv);
        scr_et=(EditText)$$(R.id.scr_et);
        ycrq_tv=(TextView)$$(R.id.ycrq_tv);
        lcbs_et=(EditText)$$(R.id.lcbs_et);
        btn0Ll=(LinearLayout)$$(R.id.btn0Ll);
        btn1Ll=(LinearLayout)$$(R.id.btn1Ll);
        btn2Ll=(LinearLayout)$$(R.id.btn2Ll);
        btn3Ll=(LinearLayout)$$(R.id.btn3Ll);
        btn4Ll=(LinearLayout)$$(R.id.btn4Ll);
        btn5Ll=(LinearLayout)$$(R.id.btn5Ll);
        cfdd_et=(EditText)$$(R.id.cfdd_et);
        mdd_et=(EditText)$$(R.id.mdd_et);
        yjhcrq_tv=(TextView)$$(R.id.yjhcrq_tv);
        jsr_select_tv = (TextView) $$(R.id.jsr_select_tv);
        person_ll = (LinearLayout) $$(R.id.person_ll);
        circleImageView=(CircleImageView)$$(R.id.pic_civ);
        select_sqr_tv= (TextView) $$(R.id.select_sqr_tv);
        btn0=(ImageView) $$(R.id.btn0);
        btn1=(ImageView) $$(R.id.btn1);
        btn2=(ImageView) $$(R.id.btn2);
        btn3=(ImageView) $$(R.id.btn3);
        btn4=(ImageView) $$(R.id.btn4);
        btn5=(ImageView) $$(R.id.btn5);
        select_sqr_rl=(RelativeLayout)$$(R.id.select_sqr_rl);

        // Every listener passes selectAble true, so a tap never locks its pair; only an outside
        // call with false does. Each listener sets the field first, and the setter then stores the
        // same value again.
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               whitchBeSelected=1;
                setSelected(0,true);
            }
        });
        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1,true);

            }
        });
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1=2;
                setSelected1(0,true);


            }
        });
        btn3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected1 = 1;
                setSelected1(1,true);

            }
        });
        btn4Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected2 = 1;
                setSelected2(0,true);

            }
        });
        btn5Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected2 = 2;
                setSelected2(1,true);

            }
        });


    }


    /**
     * Maps index 0 to btn0 and 1 to btn1, storing 1 or 2 and swapping the two backgrounds; any
     * other index leaves the field and the backgrounds unchanged. With selectAble false both
     * wrappers stop taking clicks, and nothing in this class turns clicking back on.
     */
    public void setSelected(int whitchSelected,boolean selectAble) {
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
        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }

    }

    /**
     * Same pattern for btn2/btn3, except index 0 stores 2 and index 1 stores 1. For example,
     * setSelected1(1,false) highlights btn3, stores 1 and disables both wrappers.
     */
    public void setSelected1(int whitchSelected,boolean selectAble){

        switch (whitchSelected){
            case 0:
                whitchBeSelected1 = 2;
                btn2.setBackgroundResource(R.drawable.selected_people);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = 1;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.selected_people);
                break;
        }
        if (!selectAble) {
            btn2Ll.setClickable(false);
            btn3Ll.setClickable(false);
        }
    }

    /**
     * Same as setSelected but for btn4/btn5: index 0 stores 1, index 1 stores 2.
     */
    public void setSelected2(int whitchSelected,boolean selectAble){

        switch (whitchSelected){
            case 0:
                whitchBeSelected2 = 1;
                btn4.setBackgroundResource(R.drawable.selected_people);
                btn5.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected2 = 2;
                btn4.setBackgroundResource(R.drawable.unselected_circle);
                btn5.setBackgroundResource(R.drawable.selected_people);
                break;
        }

        if (!selectAble) {
            btn4Ll.setClickable(false);
            btn5Ll.setClickable(false);
        }
    }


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
