/*
 * Model-view-presenter contract for the refund application screen. The presenter submits a
 * RefundApplyRequest, queries user refund or loan records, and fetches company info by org id. The
 * view receives a matching success or failure callback for each request, where failure carries a
 * message string.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import com.melnono.oa.manage.entity.entity.CompanyInfoEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;

import java.util.List;

public interface IRefundContract {
    interface IRefundPresenter{
         void commitRefundApply(RefundApplyRequest refundApplyRequest);
         void getUserRefundInfo();
        /**
         * Overload that narrows the query by company id and user name and adds a page number.
         */
        void getUserRefundInfo( Long companyId ,String userName, Long page);
        void getCompanyInfo(Long orgId);
    }

    interface IRefundView {
        // commit
        void commitSuccess();
        void commitFailure(String message);

        void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList);
        void getUserRefundInfoFailure(String message);

        void getCompanyInfoSuccess(CompanyInfoEntity companyInfoEntity);
        void getCompanyInfoFailure(String message);
    }
}
