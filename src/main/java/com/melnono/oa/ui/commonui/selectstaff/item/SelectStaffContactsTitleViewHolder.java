/*
 * Binds the views of the contacts title row: two images and a LinearLayout exposed as clickLl. The
 * constructor binds them once through the base holder's $$ lookup.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectStaffContactsTitleViewHolder extends BaseViewHolder {
    
    public ImageView contactStatusIv;
    public ImageView mLinkMan;
    public LinearLayout clickLl;

    public SelectStaffContactsTitleViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        contactStatusIv = $$(R.id.select_staff_contacts_title_iv);
        mLinkMan = $$(R.id.link_man);
        clickLl = $$(R.id.click_ll);
    }


}
