/*
 * Item view holder for a stamp-use row with copy and delete icons, a title and the chosen company
 * text. The row view is tagged with this holder so it can be found from the view, and
 * getViewForNewOa returns that same view.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampUseDetailsViewHolder extends BaseViewHolder {

    public View view;
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView selectCompanyTv;
    public TextView itemTitle;


    public NewOaStampUseDetailsViewHolder(View rootView) {
        super(rootView);
        view = rootView;
        view.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        selectCompanyTv = $$(R.id.select_company_tv);
        itemTitle = $$(R.id.item_title);
    }


    public View getViewForNewOa() {
        return view;
    }
}
