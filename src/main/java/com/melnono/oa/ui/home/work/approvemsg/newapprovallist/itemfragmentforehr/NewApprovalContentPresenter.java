/*
 * Loads pages of approval applications for one filter tab and sends approve or reject decisions,
 * passing the results to the view. loadData turns the tab's enum and its filter entity into an
 * ApplyListRequest. It asks ApplyListService for page currentPageNo with 20 rows per page, appends
 * the reply to dataList and hands the whole list to the view with a has-more flag. currentPageNo
 * and dataList are shared between calls: a refresh resets both, and each successful page advances
 * the counter. applySuggess forwards one decision to ApproveService and reports the outcome to the
 * view and to an optional caller listener.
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
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.item.IApplyForAtOnceListener;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.EhrFilterConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewApprovalContentPresenter extends BasePresenter<NewApprovalContentContract.View> implements NewApprovalContentContract.Presenter {
    //向后端请求数据时，每页返回的长度
    private static final int EVERY_PAGE_SIZE = 20;
    //当前的页码
    private int currentPageNo = 1;
    //显示的数据列表
    private List<ApplyListCellEntity> dataList = new ArrayList<>();
    private ApplyListService applyListService;
    private ApproveService approveService;

    public NewApprovalContentPresenter(Activity activity) {
        super(activity);
        applyListService = new ApplyListService();
        approveService = new ApproveService();
    }

    /**
     * Returns the next page to request: 1 after a refresh, and 3 after two successful loads since
     * then.
     */
    public int getCurrentPageNo() {
        return currentPageNo;
    }

    @Override
    public void loadData(NewApprovalConditionEnum newApprovalConditionEnum, boolean isRefrash) {
        // A null tab, or a tab whose own handle status finds no filter entity, makes no request
        // and leaves the view untouched.
        if (newApprovalConditionEnum == null) {
            return;
        }
        EhrFilterConditionEntity ehrConditionById = newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum());
        if (ehrConditionById == null) {
            return;
        }
        // The network check comes before the refresh reset, so an offline refresh keeps the
        // current page counter and list and only reports the error.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView!= null) {
                mView.loadDataFailure("网络未连接，请连接后重试");
            }
            return;
        }

        // A new list object, rather than a cleared one, lets the callback tell responses to
        // requests made before this refresh apart from current ones.
        if (isRefrash) {
            currentPageNo = 1;
            dataList = new ArrayList<>();
        }

        ApplyListRequest requestRoot = new ApplyListRequest();
        requestRoot.needContent = 1;//需要content
        if (ehrConditionById.getEhrApprovalTypeEnum() != null) {//审批类型（审批类型全部的时候，不需要）
            requestRoot.approveTypeId = ehrConditionById.getEhrApprovalTypeEnum().getCode();
        }

        if (ehrConditionById.getFlowStatusEnum() != null && ehrConditionById.getFlowStatusEnum().getCode() != -1) {//审批状态（审批状态是全部的时候，不需要）
            requestRoot.applyStatus = ehrConditionById.getFlowStatusEnum().getCode();
        }


        if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null) {//需要我审批，已审批等等
            requestRoot.applyReqType = newApprovalConditionEnum.getEhrHandleStatusEnum().getCode();
        }
        // For the waiting tab, the handle status code set just above is replaced by ALL's code, or
        // by the filter's need-me status when one is chosen.
        if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null &&
                newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.WAITHANDLE) {
            requestRoot.applyReqType = HandleStatusEnum.ALL.getCode();
            if (ehrConditionById.getHandleStatusEnumForNeedMeApploval() != null) {//需要我审批条件下的状态（已审批中，驳回，通过等）根据applyReqType不同而改变
                requestRoot.applyReqType = ehrConditionById.getHandleStatusEnumForNeedMeApploval().getCode();
            }
        }
        PageDto pageDto = new PageDto();
        pageDto.pageSize = EVERY_PAGE_SIZE;
        pageDto.pageNum = currentPageNo;
        requestRoot.pageDto = pageDto;
        GsonUtils.newInstance().GsonToString(requestRoot);

        // Captures the list this request will append to, so the callback can compare it with
        // dataList after a refresh.
        final List<ApplyListCellEntity> requestDataList = dataList;
        applyListService.getApplyList(requestRoot, new IApplyListListener() {

            @Override
            public void success(ApplyListResponse applyListResponse) {
                // A response for a list that a refresh has since replaced is dropped.
                if (requestDataList != dataList) {
                    return;
                }
                // The page advances only on success, so after a failure the next loadData asks for
                // the same page again.
                currentPageNo = currentPageNo + 1;

                boolean hasMore = true;
                PageDto pageDtoRsp = applyListResponse.pageDto;
                // With 20 per page, a reply of 20 rows keeps hasMore true and a reply of 13 rows
                // sets it false; a reply without pageDto is treated as having more.
                if (pageDtoRsp != null && pageDtoRsp.curPageCount < EVERY_PAGE_SIZE) {//没有更多数据
                    hasMore = false;
                }
                // New rows are appended to the shared list, and the view receives the whole list
                // rather than only the new page.
                dataList.addAll(applyListResponse.applyListCellEntityList);
                if (mView != null) {
                    mView.loadDataSuccess(dataList, hasMore);
                }
            }

            @Override
            public void failure(NetError netError) {
                // On failure the page counter and list stay as they were, and only the server
                // message goes to the view.
                if (mView != null) {
                    mView.loadDataFailure(netError.getmServerMessage());
                }
            }
        });
    }



    @Override
    public void applySuggess(long id, int opts, String suggessMsg, IApplyForAtOnceListener iApplyForAtOnceListener) {
        // The service takes the message before the option code, which is the reverse of this
        // method's parameter order.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                // On either outcome the view is told first and the caller's listener second; each
                // is skipped when null.
                if (mView != null) {
                    mView.applySuccess(id, opts);
                }
                if (iApplyForAtOnceListener != null) {
                    iApplyForAtOnceListener.success();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null) {
                    mView.applyFailure(error.getmServerMessage());
                }
                if (iApplyForAtOnceListener != null) {
                    iApplyForAtOnceListener.failure();
                }
            }
        });
    }
}
