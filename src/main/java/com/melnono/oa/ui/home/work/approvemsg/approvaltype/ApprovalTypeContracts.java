/*
 * Defines the two-way contract between the approval hub screen and its presenter: Presenter
 * methods start requests, and each request reports back through a matching success or failure
 * method on View.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltype;

import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;

public class ApprovalTypeContracts {
    /**
     * Callbacks arrive one per finished request, in no fixed order, and getApprovalInfoSuccess may
     * be called once per data source with the other argument null.
     */
    public interface  View{

        /**
         * 获取数据成功
         * @param approveStatisticEntityForView 人事流程审批数量的返回值
         * @param queryCountTaskEntity 报销的获取信息的返回值
         */
        void getApprovalInfoSuccess(ApproveStatisticEntityForView approveStatisticEntityForView, QueryCountTaskEntity queryCountTaskEntity);

        /**
         * 加载失败
         * @param errorMsg
         */
        void getApprovalInfoFail(String errorMsg);

        /**
         * 获取物资审批数量的返回值
         * @param toHandle  待我处理的数量
         * @param submitted 我已提交的数量
         */
        void getMaterialCountSuccess(int toHandle, int submitted);

        /**
         * 获取物资审批数量信息失败
         * @param errorMsg
         */
        void getMaterialCountFail(String errorMsg);

        /**
         * Outcome of the mark-all request started by Presenter.markReaded.
         */
        void markReadedSuccess();
        void markReadedFail(String errorMsg);

        //新OA
        void getIApproveNewOaCountSuccess(ApproveStatisticEntityForView approveStatisticEntityForView);

        void getIApproveNewOaCountFail(String errorMsg);


        //最新的人事审批
        void getIApproveNewEhrCountSuccess(ApproveStatisticEntityForView approveStatisticEntityForView);
        void getIApproveNewEhrCountFail(String errorMsg);
    }

    /**
     * A single getApprovalInfo call covers three sources at once: personnel, reimbursement and
     * material counts.
     */
    public interface Presenter {
        void getApprovalInfo();
        void markReaded(int applyReqType);
        void getApproveNewOaCount();
        void getApproveNewEhrCount(NewEhrApplyCountApply newEhrApplyCountApply);
    }
}
