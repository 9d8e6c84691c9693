/*
 * Binds the avatar and name views of one already-selected staff item. It uses the same ids as
 * SelectStaffHadSelectItemViewHolder but keeps the avatar typed as a plain ImageView.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectStaffHadSelectIRectangletemViewHolder extends BaseViewHolder {



    public ImageView imageView;
    public TextView userNameTv;
    public SelectStaffHadSelectIRectangletemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {

        imageView=$$(R.id.circleview);
        userNameTv=$$(R.id.user_name_tv);

    }



}
