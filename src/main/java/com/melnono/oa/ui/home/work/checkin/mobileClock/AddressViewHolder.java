/*
 * Holder for address_item rows used by AddressAdapter: a large text view for row 0, a small one
 * for the other rows, and the row's click container.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder {

    public TextView contentTv;
    public TextView contentSmallTv;
    public LinearLayout clickLl;

	public AddressViewHolder(View view) {
		super(view);
		initView();
	}

	private void initView() {
        contentTv = $$(R.id.content_tv);
        contentSmallTv = $$(R.id.content_small_tv);
        clickLl = $$(R.id.click_ll);
	}
}
