/*
 * Loads a paged list of approval entries for a filter condition and submits approval decisions,
 * reporting both to a view. loadData builds an ApplyListRequest from the condition and asks
 * ApplyListService for one page. It appends that page to dataList, which persists across calls
 * together with currentPageNo, so each successful call fetches the next page and a refresh resets
 * both. applySuggess passes a decision to ApproveService and reports the outcome to the view and
 * to an optional per-call listener.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.ApplyListRequest;
import com.melnono.oa.manage.entity.response.ApplyListResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApplyListService;
import com.melnono.oa.manage.service.impl.approve.ApproveService;
import com.melnono.oa.manage.service.impl.approve.IApplyListListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.item.IApplyForAtOnceListener;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.EhrFilterConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;

import java.util.ArrayList;
import java.util.List;

public class ForwardingMeContentPresenter extends BasePresenter<NewApprovalContentContract.View> implements NewApprovalContentContract.Presenter {

	/**
	 * Page size sent with each request; a returned page with fewer entries than this marks the end
	 * of the list.
	 */
	private static final int EVERY_PAGE_SIZE = 20;

	/**
	 * Next page to request, starting at 1; it advances only when a page is accepted, so a failed
	 * request is retried with the same page number.
	 */
	private int currentPageNo = 1;
	private List<ApplyListCellEntity> dataList = new ArrayList<>();
	private String staffNo;

	private ApplyListService applyListService = new ApplyListService();
	private ApproveService approveService = new ApproveService();

	public ForwardingMeContentPresenter(Activity activity) {
		super(activity);
	}

	public int getCurrentPageNo() {
		return currentPageNo;
	}

	@Override
	public void loadData(NewApprovalConditionEnum newApprovalConditionEnum, boolean isRefrash) {
		// A null condition, or one with no matching EHR filter, returns without calling the view
		// at all.
		if (newApprovalConditionEnum == null) {
			return;
		}

		EhrFilterConditionEntity ehrConditionById = newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum());
		if (ehrConditionById == null) {
			return;
		}

		// This check runs before the refresh reset, so an offline refresh keeps the current page
		// number and list.
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			if (mView != null) {
				mView.loadDataFailure("网络未连接，请连接后重试");
			}
			return;
		}

		if (isRefrash) {
			currentPageNo = 1;
			// A new list object rather than clear(), because the success callback compares list
			// identity to discard responses for a replaced list.
			dataList = new ArrayList<>();
		}

		ApplyListRequest request = new ApplyListRequest();
		request.needContent = 1;
		//请求指定类型
		if (ehrConditionById.getEhrApprovalTypeEnum() != null) {
			request.approveTypeId = ehrConditionById.getEhrApprovalTypeEnum().getCode();
		}
		//请求已办已阅指定状态
		if (ehrConditionById.getFlowStatusEnum() != null && ehrConditionById.getFlowStatusEnum().getCode() != -1) {
			request.applyStatus = ehrConditionById.getFlowStatusEnum().getCode();
		}
		//指定审批/我的事务，转发/抄送 类型
		String forwardType = newApprovalConditionEnum.getForwardType();
		if (forwardType != null && !"".equals(forwardType)) {
			request.forwardType = forwardType;
		}

		//指定待办/已办/已阅审批模块
		if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null) {
			request.applyReqType = 6;
		}
		//请求指定已办已阅的转审/交接状态
		if (ehrConditionById.getTransmitStatusEnum() != null) {
			// Transmit status code 2 leaves dealed null; any other code is sent as the dealed
			// value.
			if (ehrConditionById.getTransmitStatusEnum().getCode() == 2) {
				request.dealed = null;
			} else {
				request.dealed = ehrConditionById.getTransmitStatusEnum().getCode();
			}
		}

		PageDto pageDto = new PageDto();
		pageDto.pageSize = EVERY_PAGE_SIZE;
		pageDto.pageNum = currentPageNo;
		request.pageDto = pageDto;

		final List<ApplyListCellEntity> requestDataList = dataList;
		applyListService.getApplyList(request, new IApplyListListener() {
			@Override
			public void success(ApplyListResponse applyListResponse) {
				// A response for a list that a refresh has since replaced is dropped.
				if (requestDataList != dataList) {
					return;
				}
				currentPageNo++;

				PageDto tmpPage = applyListResponse.pageDto;
				// Without a pageDto in the response this stays true; with curPageCount 20 it stays
				// true, with 13 it becomes false.
				boolean hasMoreData = true;
				if (tmpPage != null && tmpPage.curPageCount < EVERY_PAGE_SIZE) {
					hasMoreData = false;
				}
				// The view receives the whole accumulated list, not only the new page.
				dataList.addAll(applyListResponse.applyListCellEntityList);
				if (mView != null) {
					mView.loadDataSuccess(dataList, hasMoreData);
				}
			}

			@Override
			public void failure(NetError netError) {
				if (mView != null) {
					mView.loadDataFailure(netError.getmServerMessage());
				}
			}
		});
	}

	@Override
	public void applySuggess(final long id, final int opts, String suggessMsg,
	                         final IApplyForAtOnceListener iApplyForAtOnceListener) {
		approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
			@Override
			public void requestSuccess() {
				// On both success and failure the view is told first, then the caller's listener;
				// either one is skipped when null.
				if (mView != null) {
					mView.applySuccess(id, opts);
				}
				if (iApplyForAtOnceListener != null) {
					iApplyForAtOnceListener.success();
				}
			}

			@Override
			public void requestFailure(NetError netError) {
				if (mView != null) {
					mView.applyFailure(netError.getmServerMessage());
				}
				if (iApplyForAtOnceListener != null) {
					iApplyForAtOnceListener.failure();
				}
			}
		});
	}
}
