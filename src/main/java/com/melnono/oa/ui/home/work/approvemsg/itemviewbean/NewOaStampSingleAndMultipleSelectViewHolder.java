/*
 * Item view holder for a row with a title, a selection icon and the layout that wraps them, all
 * exposed as public fields for the adapter to fill. getViewForNewOa returns the row view given to
 * the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampSingleAndMultipleSelectViewHolder extends BaseViewHolder {

    public View view;
    public TextView title;
    public ImageView selectIv;
    public RelativeLayout selectRl;


    public NewOaStampSingleAndMultipleSelectViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        initView();
    }


    private void initView() {
        title = $$(R.id.seal_case_name_tv);
        selectIv = $$(R.id.select_iv);
        selectRl = $$(R.id.select_rl);
    }


    public View getViewForNewOa() {
        return view;
    }
}
