/*
 * Builds a paged approval-list request from the chosen filter conditions and the stored staff id,
 * sends it through ApplyListService, and hands the returned list or the server error message to
 * the attached view. The page number starts at the constructor value and goes up by one after each
 * successful response. A non-empty page shorter than the page size turns off loading for the rest
 * of this presenter's life. setPersoninfo has to be called before loadData, or the request goes
 * out with a null query.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.ApplyListRequest;
import com.melnono.oa.manage.entity.response.ApplyListResponse;
import com.melnono.oa.manage.service.impl.approve.ApplyListService;
import com.melnono.oa.manage.service.impl.approve.IApplyListListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;

/*
* 审批详情的控制器
* 继承与BasePresenter
* 实现IApprovalDetailPresenter
* 构造器:Activity, pageNo;
* */
public class ApprovalDetailPresenter extends BasePresenter<IApprovalDetailContract.IApprovalDetailView> implements IApprovalDetailContract.IApprovalDetailPresenter {

    //每页展示数量
    private static final int EVERY_PAGE_SIZE = 20;
    //是否能够加载
    private boolean isEnableLoad = true;

    private ApplyListService applyListService = new ApplyListService();
    private int pageNo;
    private Long staffId;

    public ApprovalDetailPresenter(Activity activity, int pageNo) {
        super(activity);
        this.pageNo = pageNo;
    }

    @Override
    public void loadData(ApprovalConditionEntity approvalConditionEntity) {
        if (!isEnableLoad)
            return;
        ApplyListRequest applyListRequest = new ApplyListRequest();
        applyListRequest.needContent = 1;
        // The attendance code is used only when the selected type is ATTENDANCE, so a leftover
        // attendance filter under another type is ignored.
        if (approvalConditionEntity.getAttendanceStatusEnum() != null && approvalConditionEntity.getApprovalTypeEnum() == ApprovalTypeEnum.ATTENDANCE) {
            applyListRequest.approveTypeId = approvalConditionEntity.getAttendanceStatusEnum().getCode();
        }
        // A flow status whose code is -1 leaves applyStatus at the request's default value.
        if (approvalConditionEntity.getFlowStatusEnum() != null && approvalConditionEntity.getFlowStatusEnum().getCode() != -1) {
            applyListRequest.applyStatus = approvalConditionEntity.getFlowStatusEnum().getCode();
        }
        if (approvalConditionEntity.getHandleStatusEnum() != null) {
            applyListRequest.applyReqType = approvalConditionEntity.getHandleStatusEnum().getCode();
        }
        // This runs after the attendance check, so when both enums are set the personnel code
        // overwrites approveTypeId.
        if (approvalConditionEntity.getPositionnelStatusEnum() != null) {
            applyListRequest.approveTypeId = approvalConditionEntity.getPositionnelStatusEnum().getCode();
        }
        PageDto pageDto = new PageDto();
        pageDto.pageSize = EVERY_PAGE_SIZE;
        pageDto.pageNum = pageNo;
        applyListRequest.pageDto = pageDto;
        applyListRequest.query = staffId;

        applyListService.getApplyList(applyListRequest, new IApplyListListener() {
            @Override
            public void success(ApplyListResponse applyListResponse) {
                // The page advances before the null check, so a null response still moves loading
                // on to the next page.
                pageNo++;
                if (mView != null && applyListResponse != null)
                    mView.loadDataSucce(applyListResponse.applyListCellEntityList);
                // With a page size of 20, a 20-item page keeps loading on, a 7-item page stops it,
                // and an empty or null list leaves loading on.
                if (applyListResponse != null && applyListResponse.applyListCellEntityList != null && applyListResponse.applyListCellEntityList.size() > 0 && applyListResponse.applyListCellEntityList.size() < EVERY_PAGE_SIZE) {
                    isEnableLoad = false;
                }
            }

            @Override
            public void failure(NetError netError) {
                // netError is dereferenced without a null check.
                if (mView != null)
                    mView.loadDataFailure(netError.getmServerMessage());
            }
        });


    }

    @Override
    public void setPersoninfo(Long staffId) {
        this.staffId = staffId;
    }
}
