/*
 * Holds the widgets of a header row in an approval form. The constructor calls initView, which
 * casts the results for pinpai_et, xinghao_et and haoma_et to EditText and stores them in public
 * fields, so binding code can read them and fill them in.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SiCheGongYongHeadViewHolder extends BaseViewHolder{
    public EditText pinpaiEt;//品牌型号（付款方式）
    public EditText xinghaoEt;//型号（提车人）
    public EditText haomaEt;
    public TextView hdyssyjssjTv;
    public TextView hdyssykssjTv;
    public TextView reasonAmountTv;
    public TextView reasonTitleTv;
    public TextView redstarTv;
    public TextView xgsybTv;

    public SiCheGongYongHeadViewHolder(View v){
        super(v);
        initView();
    }

    private void initView(){
        pinpaiEt = (EditText) $$(R.id.pinpai_et);
        xinghaoEt = (EditText) $$(R.id.xinghao_et);
        haomaEt = (EditText) $$(R.id.haoma_et);
    }
}
