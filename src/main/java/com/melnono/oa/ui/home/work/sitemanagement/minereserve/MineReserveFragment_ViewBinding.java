/*
 * Connects the fragment's search view to its onClick(View) through ButterKnife's debouncing
 * listener, and removes that listener again on unbind.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MineReserveFragment_ViewBinding implements Unbinder {
	private MineReserveFragment target;

	private View reserverSearchView;

	public MineReserveFragment_ViewBinding(final MineReserveFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks tv_reserver_search, so binding fails at once
		// rather than later.
		view = Utils.findRequiredView(source, R.id.tv_reserver_search, "method 'onClick'");
		reserverSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, since the first one has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		reserverSearchView.setOnClickListener(null);
		reserverSearchView = null;
	}
}
