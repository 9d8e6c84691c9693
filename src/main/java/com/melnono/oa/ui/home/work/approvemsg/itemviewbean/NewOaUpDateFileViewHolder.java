/*
 * Looks up the views of one file-upload row by resource id when the holder is built and exposes
 * them as public fields, including a RecyclerView and a plain View, for the code that fills the
 * row.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaUpDateFileViewHolder extends BaseViewHolder {
	public TextView computerpicInfoTv,titleTv,redstarTv,tipTv,tips_tv,click_tv;
	public RecyclerView computerRecycleview;
	public View boldView;

	public NewOaUpDateFileViewHolder(View itemView) {
		super(itemView);
		initView();
		}

	private void initView(){
		computerpicInfoTv=(TextView)$$(R.id.computerpic_info_tv);
		computerRecycleview=(RecyclerView) $$(R.id.computer_recycleview);
		titleTv=(TextView)$$(R.id.title_tv);
		redstarTv=(TextView)$$(R.id.redstar_tv);
		tipTv=(TextView)$$(R.id.tip_tv);
		tips_tv=(TextView)$$(R.id.tips_tv);
		// boldView is kept as a plain View, so no cast is applied.
		boldView=$$(R.id.bold_view);
		click_tv=(TextView)$$(R.id.click_tv);
	}
}
