/*
 * Fetches the approval list one page at a time and sends approval opinions, passing every result
 * to the attached view. A filter condition entity is turned into an ApplyListRequest, which
 * ApplyListService then sends. Refresh and load-more share two fields: currentPageNo, the 1-based
 * page last asked for, and isEnableLoad, which is cleared once a short page comes back. Refresh
 * resets both, load-more moves the page forward and steps it back on failure. staffId must be set
 * through setPersoninfo before any request. Until then, query and operatedId go out null.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.ApplyListRequest;
import com.melnono.oa.manage.entity.response.ApplyListResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApplyListService;
import com.melnono.oa.manage.service.impl.approve.ApproveService;
import com.melnono.oa.manage.service.impl.approve.IApplyListListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;

public class ApproveMsgFragmentPresenter extends BasePresenter<IApproveMsgFragmentContract.IApproveMsgFragmentView> implements IApproveMsgFragmentContract.IApproveMsgFragmentPresenter {

    /**
     * Staff id stored by setPersoninfo. It is sent as the request query on every list call, and
     * also as operatedId when the condition entity reports hasOperatedId.
     */
    private Long staffId;
    /**
     * Only refrashApplyDataList resets this to 1. loadApplyDataList adds one before sending and
     * takes one away again if the request fails.
     */
    private int currentPageNo = 1;
    /**
     * This is the page size asked of the server, and also the end-of-data test. A returned page
     * with fewer rows than this marks the last page.
     */
    private static final int EVERY_PAGE_SIZE = 20;
    /**
     * Cleared by a success callback that sees a short page, and set again only by a refresh. While
     * it is false, load-more sends nothing.
     */
    private boolean isEnableLoad = true;

    /**
     * When true, both list requests force applyReqType to 6. This is applied after the
     * handle-status filter, so it replaces that value.
     */
    private boolean isFromForward;

    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    /**
     * Service for list requests, with a second one below for approval submissions. Each is created
     * once per presenter and reused for every call.
     */
    private ApplyListService applyListService = new ApplyListService();
    private ApproveService approveService = new ApproveService();


    public ApproveMsgFragmentPresenter(Activity activity) {
        super(activity);
    }

    /**
     * A null condition returns with no view callback. If there is no network, the view gets
     * refrashFailure and the paging state is left unchanged.
     */
    @Override
    public void refrashApplyDataList(ApprovalConditionEntity approvalConditionEntity) {
        if (approvalConditionEntity == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView != null) {
                mView.refrashFailure("网络未连接，请连接后重试");
            }
            return;
        }
        // The reset happens before sending, so a new filter always starts at page 1. Paging turns
        // back on even if an earlier load had reached the end.
        currentPageNo = 1;
        isEnableLoad = true;
        ApplyListRequest applyListRequest = new ApplyListRequest();
        applyListRequest.needContent = 1;
        // The attendance code is used only when the approval type is ATTENDANCE. With any other
        // type, an attendance status that is set is ignored.
        if (approvalConditionEntity.getAttendanceStatusEnum() != null) {
            if (approvalConditionEntity.getApprovalTypeEnum() == ApprovalTypeEnum.ATTENDANCE) {
                applyListRequest.approveTypeId = approvalConditionEntity.getAttendanceStatusEnum().getCode();
            }
        }
        // A flow-status code of -1 leaves applyStatus unset, so the list is not filtered by
        // status.
        if (approvalConditionEntity.getFlowStatusEnum() != null) {
            if (approvalConditionEntity.getFlowStatusEnum().getCode() != -1) {
                applyListRequest.applyStatus = approvalConditionEntity.getFlowStatusEnum().getCode();
            }

        }
        if (approvalConditionEntity.getHandleStatusEnum() != null) {
            applyListRequest.applyReqType = approvalConditionEntity.getHandleStatusEnum().getCode();
        }
        // This is written after the attendance code. If both are present, the positionnel code is
        // the approveTypeId that gets sent.
        if (approvalConditionEntity.getPositionnelStatusEnum() != null) {
            applyListRequest.approveTypeId = approvalConditionEntity.getPositionnelStatusEnum().getCode();
        }

        if (approvalConditionEntity.hasOperatedId()) {
            applyListRequest.operatedId = staffId;
        }

        PageDto pageDto = new PageDto();
        pageDto.pageSize = EVERY_PAGE_SIZE;
        pageDto.pageNum = currentPageNo;
        applyListRequest.pageDto = pageDto;
        applyListRequest.query = staffId;

        // This comes after every filter so it can replace the handle-status code. It must stay
        // below that block.
        if (isFromForward) {
            applyListRequest.applyReqType = 6;
        }

        applyListService.getApplyList(applyListRequest, new IApplyListListener() {
            @Override
            public void success(ApplyListResponse applyListResponse) {

                PageDto pageDto1 = applyListResponse.pageDto;
                // Example: curPageCount 12 is less than 20, so further loads stop. A full page of
                // exactly 20 keeps paging on, so the next load may come back empty. A null pageDto
                // leaves the flag unchanged.
                if (pageDto1 != null && pageDto1.curPageCount < EVERY_PAGE_SIZE) {
                    isEnableLoad = false;
                }
                if (mView != null) {
                    mView.refrashSuccess(applyListResponse.applyListCellEntityList);
                }
            }

            // A failed refresh does not change currentPageNo, which is already 1.
            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.refrashFailure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * Once the data runs out, this shows a toast and calls loadDataFailure with an empty message
     * instead of sending a request. The filter mapping below copies the one in
     * refrashApplyDataList, so any change must be made in both.
     */
    @Override
    public void loadApplyDataList(final ApprovalConditionEntity approvalConditionEntity) {
        if (approvalConditionEntity == null) {
            return;
        }
        if (!isEnableLoad) {
            ToastAlert.showShort("没有更多数据了");
            if (mView != null) {
                mView.loadDataFailure("");
            }
            return;
        }
        // The page advances before the request goes out. Example: after a refresh on page 1, this
        // asks for page 2.
        currentPageNo = currentPageNo + 1;

        ApplyListRequest applyListRequest = new ApplyListRequest();
        applyListRequest.needContent = 1;
        if (approvalConditionEntity.getAttendanceStatusEnum() != null) {
            if (approvalConditionEntity.getApprovalTypeEnum() == ApprovalTypeEnum.ATTENDANCE) {
                applyListRequest.approveTypeId = approvalConditionEntity.getAttendanceStatusEnum().getCode();
            }

        }
        if (approvalConditionEntity.getFlowStatusEnum() != null) {
            if (approvalConditionEntity.getFlowStatusEnum().getCode() != -1) {
                applyListRequest.applyStatus = approvalConditionEntity.getFlowStatusEnum().getCode();
            }
        }
        if (approvalConditionEntity.getHandleStatusEnum() != null) {
            applyListRequest.applyReqType = approvalConditionEntity.getHandleStatusEnum().getCode();
        }
        if (approvalConditionEntity.getPositionnelStatusEnum() != null) {
            applyListRequest.approveTypeId = approvalConditionEntity.getPositionnelStatusEnum().getCode();
        }
        if (approvalConditionEntity.hasOperatedId()) {
            applyListRequest.operatedId = staffId;
        }
        PageDto pageDto = new PageDto();
        pageDto.pageSize = EVERY_PAGE_SIZE;
        pageDto.pageNum = currentPageNo;
        applyListRequest.pageDto = pageDto;
        applyListRequest.query = staffId;
        if (isFromForward) {
            applyListRequest.applyReqType = 6;
        }
        applyListService.getApplyList(applyListRequest, new IApplyListListener() {
            @Override
            public void success(ApplyListResponse applyListResponse) {

                PageDto pageDto1 = applyListResponse.pageDto;
                if (pageDto1 != null && pageDto1.curPageCount < EVERY_PAGE_SIZE) {
                    isEnableLoad = false;
                }
                if (mView != null) {
                    mView.loadDataSuccess(applyListResponse.applyListCellEntityList);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The page steps back so the next load asks for the same page again. Example: if
                // page 3 fails, currentPageNo returns to 2, and the next call asks for 3 again.
                currentPageNo = currentPageNo - 1;
                if (mView != null) {
                    mView.loadDataFailure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * Forwards to ApproveService.approve, whose argument order is workFlowId, applyMsg,
     * requestOpinion, which differs from this method's order. The result goes to the view first
     * and then to the optional listener, which may be null. There is no network check here.
     */
    @Override
    public void applySuggess(final long workFlowId, final int requestOpinion, String applyMsg, final IApplyForAtOnceListener iApplyForAtOnceListener) {
        approveService.approve(workFlowId, applyMsg, requestOpinion, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.applySuccess(workFlowId, requestOpinion);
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

    /**
     * Must be called before refresh or load so that query and operatedId carry a staff id.
     */
    @Override
    public void setPersoninfo(Long staffId) {
        this.staffId = staffId;
    }

    /**
     * Returns the last page requested. During a load that is still running, this is already the
     * new page number.
     */
    public int getCurrentPageNo() {
        return currentPageNo;
    }
}
