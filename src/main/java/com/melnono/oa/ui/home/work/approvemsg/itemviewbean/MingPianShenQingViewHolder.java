/*
 * Holder for a business card application form row: an avatar image, a row for choosing the
 * applicant, and nine text fields for contact and title details. It only binds the views in the
 * constructor and sets no listeners. Text, clicks and validation are handled by the code that uses
 * the holder.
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

/**
 * 名片申请
 *
 *
 */
public class MingPianShenQingViewHolder extends BaseViewHolder {


    public CircleImageView circleImageView;
    public EditText sj_et, cz_et, email_et, bgdh_et,zwdywb_et,xmdywb_et,zw_et,sl_et,msn_et;
    public LinearLayout sqr_ll;
    public TextView jsr_select_tv,select_sqr_tv;
    public LinearLayout person_ll;
    public ImageView sqr_select_iv;
    public RelativeLayout select_sqr_rl;








    public MingPianShenQingViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    /**
     * Each field is assigned once here and the holder has no reset method, so a recycled holder
     * keeps whatever the previous binding wrote.
     */
    private void initView() {



        sqr_ll = $$(R.id.sqr_ll);
        sqr_select_iv = $$(R.id.sqr_select_iv);
        jsr_select_tv = $$(R.id.jsr_select_tv);

        person_ll = $$(R.id.person_ll);
        circleImageView = $$(R.id.pic_civ);

        select_sqr_tv = $$(R.id.select_sqr_tv);
        select_sqr_rl = $$(R.id.select_sqr_rl);

        xmdywb_et = $$(R.id.xmdywb_et);
        zw_et = $$(R.id.zw_et);
        zwdywb_et = $$(R.id.zwdywb_et);
        sl_et = $$(R.id.sl_et);
        bgdh_et = $$(R.id.bgdh_et);
        sj_et = $$(R.id.sj_et);
        msn_et = $$(R.id.msn_et);
        cz_et = $$(R.id.cz_et);
        email_et = $$(R.id.email_et);


    }



}
