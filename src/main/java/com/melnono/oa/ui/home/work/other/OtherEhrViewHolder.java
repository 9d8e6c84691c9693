/*
 * Holds the single clickable row that OtherEhrActivity uses to open the gifts screen. initView
 * sets it from the constructor.
 */
package com.melnono.oa.ui.home.work.other;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OtherEhrViewHolder extends BaseViewHolder {

    public LinearLayout redWhiteLl;

    public OtherEhrViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {

        redWhiteLl = (LinearLayout) $$(R.id.red_white_ll);
    }
}
