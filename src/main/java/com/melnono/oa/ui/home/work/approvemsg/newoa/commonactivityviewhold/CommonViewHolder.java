/*
 * Binds the four views shared by the apply screens: the form list, the re-edit bar and its
 * resubmit and cancel buttons. They are looked up once, when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

//通用的
public class CommonViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

    public CommonViewHolder(View view){
        super(view);
        initView();
    }

    private void initView(){
        // Each id must exist in the layout the activity inflates, because every cast view here is
        // later used without a null check.
        recyclerView = (RecyclerView) $$(R.id.apply_rc);
        reeditLl = (LinearLayout) $$(R.id.reedit_ll);
        resubmitTv = (TextView) $$(R.id.resubmit_tv);
        cancelTv = (TextView) $$(R.id.cancel_tv);
    }

}
