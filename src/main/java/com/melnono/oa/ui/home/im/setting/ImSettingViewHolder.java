/*
 * Looks up the fifteen views of the settings layout: five rows, each made of a switch s, a
 * container l and a label t that share a number. The activity fills row n from the n-th settings
 * entry.
 */
package com.melnono.oa.ui.home.im.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

public class ImSettingViewHolder extends BaseViewHolder{

    /**
     * Switch sN, layout lN and text tN make up row N and are always used together.
     */
    public SwitchButton s1;
    public SwitchButton s2;
    public SwitchButton s3;
    public SwitchButton s4;
    public SwitchButton s5;

    public LinearLayout l1;
    public LinearLayout l2;
    public LinearLayout l3;
    public LinearLayout l4;
    public LinearLayout l5;

    public TextView t1;
    public TextView t2;
    public TextView t3;
    public TextView t4;
    public TextView t5;


    public ImSettingViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Runs from the constructor, so every field is assigned before initViewBean returns the
     * holder.
     */
    private void initView(){
        s1 = $$(R.id.s1);
        s2 = $$(R.id.s2);
        s3 = $$(R.id.s3);
        s4 = $$(R.id.s4);
        s5 = $$(R.id.s5);

        l1 = $$(R.id.l1);
        l2 = $$(R.id.l2);
        l3 = $$(R.id.l3);
        l4 = $$(R.id.l4);
        l5 = $$(R.id.l5);

        t1 = $$(R.id.t1);
        t2 = $$(R.id.t2);
        t3 = $$(R.id.t3);
        t4 = $$(R.id.t4);
        t5 = $$(R.id.t5);
    }


}
