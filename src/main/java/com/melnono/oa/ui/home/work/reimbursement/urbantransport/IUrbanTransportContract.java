/*
 * Declares the view and presenter sides of the urban-transport reimbursement screen. Each
 * presenter request (expense images by type, the user's default data and submitting an
 * application) has a matching success and failure pair on the view. The nested interfaces have no
 * modifier, so they are package-private, and UrbanTransportPresenter implements them from within
 * this package.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.request.UrbanTransportRequest;

import java.util.List;

public class IUrbanTransportContract {

    interface IUrbanTransportView {
        void getSuccess(List<String> list);
        void getFailure(String errorMessage);
        void getDefaultDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity);
        void getDefaultDataFailure(String msg);
        void commitReimbursementApplySuccess();
        void commitReimbursementApplyFailure(String msg);
    }

    interface IUrbanTransportPresenter {
        void getExpenseImageData(Integer type );
        void getDefaultData();
        void commitReimbursementApply(int type , UrbanTransportRequest urbanTransportRequest);
    }
}
