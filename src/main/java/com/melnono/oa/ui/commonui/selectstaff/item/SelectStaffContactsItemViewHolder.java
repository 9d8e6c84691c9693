/*
 * Binds the three views of one contact row in the staff list: a selection-state image, a round
 * avatar and a name text. The constructor looks each one up by id through the base holder's $$
 * helper.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectStaffContactsItemViewHolder extends BaseViewHolder {

    public ImageView isSelectIv;
    public CircleImageView circleImageView;
    public TextView userNameTv;

    public SelectStaffContactsItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {


        isSelectIv=$$(R.id.isselect_iv);
        circleImageView=$$(R.id.fragment_contract_personal_circleview);
        userNameTv=$$(R.id.fragment_contract_personal_name);
    }


}
