/*
 * Finds the views of a detail row by resource id in the constructor and keeps them in public
 * fields, so the binding code can fill the text views and the image view directly. It adds no
 * logic beyond the lookups.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 *@Description:离职详情
 *
 */
public class QuitContentViewHolder extends BaseViewHolder {
	public TextView staffNameTv,sexTv,positionNumTv,emailAddressTv,organizationStructureTv,directLeaderTv,
			positionRankTv,positioNameTv,positionTypeTv,entryTimeaTv,lastWorkTimeTv,approveIdTv,mWorkPlaceTv,
			signCompanyTv,bussinessUnitTv,quittTpeTv,quitReasonTv,correctionOfDataTv;
	public ImageView statusDownIv;
	

	public QuitContentViewHolder(View itemView) {
		super(itemView);
		initView();
		}

	/**
	 * Uses the same ids and field names as ProbationTargetContentViewHolder for the shared fields,
	 * and adds lookups for lastWorkTimeTv, quittTpeTv and quitReasonTv. Here too, mWorkPlaceTv is
	 * bound to work_position_tv.
	 */
	private void initView(){
		approveIdTv=(TextView)$$(R.id.approval_id_tv);
		staffNameTv=(TextView)$$(R.id.staffName_tv);
		sexTv=(TextView)$$(R.id.sex_tv);
		positionNumTv=(TextView)$$(R.id.position_num_tv);
		emailAddressTv=(TextView)$$(R.id.email_address_tv);
		organizationStructureTv=(TextView)$$(R.id.organization_structure_tv);
		directLeaderTv=(TextView)$$(R.id.direct_leader_tv);
		positionRankTv=(TextView)$$(R.id.position_rank_tv);
		positioNameTv=(TextView)$$(R.id.position_name_tv);
		positionTypeTv=(TextView)$$(R.id.position_type_tv);
		entryTimeaTv=(TextView)$$(R.id.entry_timea_tv);
		lastWorkTimeTv=(TextView)$$(R.id.last_Work_time_tv);
		quittTpeTv=(TextView)$$(R.id.quit_type_tv);
		quitReasonTv=(TextView)$$(R.id.quit_reason_tv);
		statusDownIv=(ImageView)$$(R.id.status_image_down_iv);
		correctionOfDataTv=(TextView)$$(R.id.correctionOf_data_tv);
		signCompanyTv=(TextView)$$(R.id.sign_cpmpany_tv);
		bussinessUnitTv=(TextView)$$(R.id.bussiness_unit_tv);
		mWorkPlaceTv=(TextView)$$(R.id.work_position_tv);
	}
}
