/*
 * Binds the views of one already-selected staff item. The avatar at circleview is typed as a
 * CircleImageView, and user_name_tv holds the name; both are bound in the constructor.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectStaffHadSelectItemViewHolder extends BaseViewHolder {


    public CircleImageView circleImageView;
    public TextView userNameTv;

    public SelectStaffHadSelectItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        
        circleImageView=$$(R.id.circleview);
        userNameTv=$$(R.id.user_name_tv);

        
    }


}
