/*
 * Fetches the approval hub's badge counts and runs the mark-all action for the view, turning each
 * service listener callback into the matching View method. It builds its four services once in the
 * constructor and reuses them for every request. getApprovalInfo fires three independent requests,
 * and their results reach the view separately and in no fixed order. Every callback checks mView
 * first, so results that arrive while mView is null are dropped.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltype;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.MaterialCountEntity;
import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;
import com.melnono.oa.manage.entity.request.ApplyReqTypeRequest;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.approve.IApproveNewEhrCount;
import com.melnono.oa.manage.service.impl.approve.IApproveNewOaCount;
import com.melnono.oa.manage.service.impl.approve.IApproveStatistic;
import com.melnono.oa.manage.service.impl.approve.IMarkReadedListener;
import com.melnono.oa.manage.service.impl.approve.MarkReadedService;
import com.melnono.oa.manage.service.impl.material.IMaterialCountListener;
import com.melnono.oa.manage.service.impl.material.ListService;
import com.melnono.oa.manage.service.impl.reimbursement.querytask.IQueryTaskListener;
import com.melnono.oa.manage.service.impl.reimbursement.querytask.QueryTaskService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;

public class ApprovalTypePresenter extends BasePresenter<ApprovalTypeContracts.View> implements ApprovalTypeContracts.Presenter {

    /**
     * Serves three different requests: personnel statistics, the new OA count and the new EHR
     * count.
     */
    private ApproveStatisticService approveStatisticService;
    private QueryTaskService queryTaskService;
    private ListService materialListService; //物资申请

    private MarkReadedService mMarkReadedService;

    public ApprovalTypePresenter(Activity activity) {
        super(activity);

        this.approveStatisticService = new ApproveStatisticService();
        this.queryTaskService = new QueryTaskService();
        this.materialListService = new ListService();

        this.mMarkReadedService = new MarkReadedService();
    }

    @Override
    public void getApprovalInfo() {
        approveStatisticService.getApproveStatistic(new IApproveStatistic() {
            @Override
            public void success(ApproveStatisticEntityForView
                                        approveStatisticEntityForViewParam) {
                if (null != mView) {
                    // The reimbursement slot is passed as null so that the view updates only the
                    // personnel tile.
                    mView.getApprovalInfoSuccess(approveStatisticEntityForViewParam, null);
                }

            }

            @Override
            public void failure(NetError netError) {
                if (null != mView) {
                    // Only the server message is passed on, not the whole error object.
                    mView.getApprovalInfoFail(netError.getmServerMessage());
                }

            }
        });

        queryTaskService.getTaskDat(new IQueryTaskListener() {
            @Override
            public void success(QueryCountTaskEntity queryCountTaskEntityParam) {
                if (null != mView) {
                    // The personnel slot is passed as null so that the view updates only the
                    // reimbursement tile.
                    mView.getApprovalInfoSuccess(null, queryCountTaskEntityParam);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (null != mView) {
                    mView.getApprovalInfoFail(errorMsg);
                }
            }
        });

        //获取物资审批数量
        materialListService.getMaterialCount(new IMaterialCountListener() {
            @Override
            public void getMaterialCountListSuccess(MaterialCountEntity materialCountEntity) {
                if (null != mView) {
                    mView.getMaterialCountSuccess(materialCountEntity.todoCount,
                            materialCountEntity.submitedCount);
                }
            }

            @Override
            public void getMaterialCountListFailure(String errorMsg) {
                if (null != mView) {
                    mView.getMaterialCountFail(errorMsg);
                }
            }
        });
    }

    /**
     * 一键已读消息重置
     */
    @Override
    public void markReaded(int applyReqType) {
        // Wraps the type code in a request object; the activity passes 4.
        ApplyReqTypeRequest request = new ApplyReqTypeRequest();
        request.applyReqType = applyReqType;

        mMarkReadedService.markReaded(request, new IMarkReadedListener() {
            @Override
            public void success() {
                if (null != mView) {
                    mView.markReadedSuccess();
                }
            }

            @Override
            public void failure(NetError netError) {
                if (null != mView) {
                    mView.markReadedFail(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * 新OA
     */
    @Override
    public void getApproveNewOaCount() {
        approveStatisticService.getApproveNewOaCount(new IApproveNewOaCount() {
            @Override
            public void success(ApproveStatisticEntityForView approveStatisticEntityForViewParam) {
                if (null != mView) {
                    mView.getIApproveNewOaCountSuccess(approveStatisticEntityForViewParam);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (null != mView) {
                    mView.getIApproveNewOaCountFail(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getApproveNewEhrCount(NewEhrApplyCountApply newEhrApplyCountApply) {
        // Without a non-zero staffId no request is sent and neither callback fires, so the view's
        // badge and loading state stay as they were.
        if (newEhrApplyCountApply.staffId != null && newEhrApplyCountApply.staffId != 0) {
            approveStatisticService.getNewEhrApplyCount(new IApproveNewEhrCount() {
                @Override
                public void success(ApproveStatisticEntityForView approveStatisticEntityForView) {
                    if (null != mView) {
                        mView.getIApproveNewEhrCountSuccess(approveStatisticEntityForView);
                    }
                }

                @Override
                public void failure(NetError netError) {
                    if (null != mView) {
                        mView.getIApproveNewEhrCountFail(netError.getmServerMessage());
                    }
                }
            }, newEhrApplyCountApply);
        }
    }
}
