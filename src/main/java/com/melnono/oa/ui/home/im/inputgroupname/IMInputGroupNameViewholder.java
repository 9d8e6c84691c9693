/*
 * Holds the single name input of the group name screen. initView casts it from the layout in the
 * constructor, so it is ready before use.
 */
package com.melnono.oa.ui.home.im.inputgroupname;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IMInputGroupNameViewholder extends BaseViewHolder{
    public EditText groupNameEt;

    public IMInputGroupNameViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        groupNameEt = (EditText) $$(R.id.group_name_et);
    }
}
