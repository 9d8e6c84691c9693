/*
 * Binds the single ListView of the selected-staff row, found by id once when the holder is
 * constructed.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.ListView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectStaffSelectedItemViewHolder extends BaseViewHolder {

    public ListView listView;

    public SelectStaffSelectedItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        listView = $$(R.id.select_staff_selected_listview);
    }


}
