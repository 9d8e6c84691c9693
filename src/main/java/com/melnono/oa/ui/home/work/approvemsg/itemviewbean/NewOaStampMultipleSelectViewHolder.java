/*
 * Item view holder for a selectable row, exposing a title text and a selection icon from the row
 * layout, and keeping the row view so getViewForNewOa can return it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampMultipleSelectViewHolder extends BaseViewHolder {

    public View view;
    public TextView title;
    public ImageView selectIv;


    public NewOaStampMultipleSelectViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        initView();
    }


    private void initView() {
        title = $$(R.id.seal_case_name_tv);
        selectIv = $$(R.id.select_iv);
    }


    public View getViewForNewOa() {
        return view;
    }
}
