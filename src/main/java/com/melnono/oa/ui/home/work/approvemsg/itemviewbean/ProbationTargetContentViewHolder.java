/*
 * Looks up the text views and one image view of a detail row by resource id once, in the
 * constructor, and exposes them as public fields for the code that binds data to the row. It holds
 * no state or behaviour of its own.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 *@Description:实习详情
 *
 */
public class ProbationTargetContentViewHolder extends BaseViewHolder {
	public TextView staffNameTv,targetContentTv,sexTv,positionNumTv,emailAddressTv,organizationStructureTv,directLeaderTv,
			positionRankTv,positioNameTv,positionTypeTv,entryTimeaTv,approveIdTv,mWorkPlaceTv,signCompanyTv,bussinessUnitTv,
			correctionOfDataTv;
	public ImageView statusDownIv;
	

	public ProbationTargetContentViewHolder(View itemView) {
		super(itemView);
		initView();
		}

	/**
	 * Each field is bound to a fixed id, and some names differ from their ids, such as
	 * mWorkPlaceTv bound to work_position_tv. Each id must name a view of the cast type in the
	 * inflated row layout.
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
		correctionOfDataTv=(TextView)$$(R.id.correctionOf_data_tv);
		targetContentTv=(TextView)$$(R.id.probation_target_content_tv);
		statusDownIv=(ImageView)$$(R.id.status_image_down_iv);
		signCompanyTv=(TextView)$$(R.id.sign_cpmpany_tv);
		bussinessUnitTv=(TextView)$$(R.id.bussiness_unit_tv);
		mWorkPlaceTv=(TextView)$$(R.id.work_position_tv);
	}
}
