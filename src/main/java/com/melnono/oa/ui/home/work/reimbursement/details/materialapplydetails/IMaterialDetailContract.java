/*
 * Pairs the presenter's one request method with the view's success and failure callbacks;
 * MaterialDetailActivity implements the view side and MaterialDetailPresenter the request side.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;

public class IMaterialDetailContract {

    interface IMaterialDetailContractPresenter {

        void getMaterialDetailData(MaterialDetailApplyReq materialDetailApplyReq);
    }


    interface IMaterialDetailContractView {

        void getMaterialDetailDataSuccess(MaterialDetailsResponse materialDetailsResponse);

        void getMaterialDetailDataFailure(String message);
    }
}
