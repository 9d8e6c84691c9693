/*
 * MVP contract between the approval-list screen and its presenter: loadData ends in
 * loadDataSuccess or loadDataFailure, and applySuggess ends in applySuccess or applyFailure.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr;

import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.IApplyForAtOnceListener;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;

import java.util.List;

public class NewApprovalContentContract {

	interface Presenter {
		/**
		 * 加载数据
		 *
		 * @param approvalShowConditionEnum 加载数据对应的筛选条件
		 * @param isRefresh                 是否刷新
		 */
		void loadData(NewApprovalConditionEnum approvalShowConditionEnum, boolean isRefresh);

		void applySuggess(long id, int type, String suggessMsg,
		                  IApplyForAtOnceListener iApplyForAtOnceListener);
	}

	interface View {
		/**
		 * In the shown presenter, result is the full list accumulated since the last refresh, and
		 * hasMore turns false once a page returns fewer entries than the page size.
		 */
		void loadDataSuccess(List<ApplyListCellEntity> result, boolean hasMore);

		void loadDataFailure(String errorMsg);

		void applyFailure(String msg);

		void applySuccess(long id, int opts);
	}
}
