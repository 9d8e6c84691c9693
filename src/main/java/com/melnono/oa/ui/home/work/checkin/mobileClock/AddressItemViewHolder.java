/*
 * Holder for an item layout with an address text view and the LinearLayout that contains it, both
 * looked up once in the constructor.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AddressItemViewHolder extends BaseViewHolder {

	public TextView addressTv;
	public LinearLayout addressLl;

	public AddressItemViewHolder(View view) {
		super(view);
		initView();
	}

	private void initView() {
		addressTv = $$(R.id.address_tv);
		addressLl = $$(R.id.address_ll);
	}
}
