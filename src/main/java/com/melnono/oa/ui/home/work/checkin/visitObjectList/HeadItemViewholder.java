/*
 * Holds the search text and search container of the visit-object list's header row, assigned once
 * in the constructor from layout ids.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HeadItemViewholder extends BaseViewHolder {

    public TextView searchTv;

    public LinearLayout searchLl;

    public HeadItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        searchTv=$$(R.id.search_tv);
        searchLl=$$(R.id.search_ll);
    }
}
