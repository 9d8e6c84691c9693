/*
 * Row holder for one city in the city list. It keeps the name text and its enclosing layout, and
 * the adapter sets the click on the layout.
 */
package com.melnono.oa.ui.commonui.selectcity.itemviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectCityNameItem extends BaseViewHolder {

    public LinearLayout cityNameLl;
    public TextView cityNameTv;

    public SelectCityNameItem(View view) {
        super(view);

        initView();
    }

    private void initView() {
        cityNameTv = $$(R.id.select_city_name_tv);
        cityNameLl = $$(R.id.select_city_name_ll);
    }
}
