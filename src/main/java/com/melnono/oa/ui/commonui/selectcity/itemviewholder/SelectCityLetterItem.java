/*
 * Row holder for a letter header in the city list. It finds the header TextView once, at
 * construction.
 */
package com.melnono.oa.ui.commonui.selectcity.itemviewholder;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectCityLetterItem extends BaseViewHolder {

    public TextView letterTv;

    public SelectCityLetterItem(View view) {
        super(view);

        initView();
    }

    private void initView(){
        letterTv = $$(R.id.city_letter_tv);
    }
}
