/*
 * Holder with the same two fields and the same view ids as AddressItemViewHolder: an address text
 * view and its LinearLayout.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeptmentItemViewHolder extends BaseViewHolder {

	public TextView addressTv;
	public LinearLayout addressLl;

	public DeptmentItemViewHolder(View view) {
		super(view);
		initView();
	}

	private void initView() {
		addressTv = $$(R.id.address_tv);
		addressLl = $$(R.id.address_ll);
	}
}
