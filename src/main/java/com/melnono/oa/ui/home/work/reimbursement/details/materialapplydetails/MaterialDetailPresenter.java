/*
 * Connects the detail screen to ReimbursementDetailService. getMaterialDetailData passes the
 * request to the service together with an anonymous IMateriaDetailListener. That listener forwards
 * either the response or the server message taken from the NetError to the view. Each callback
 * checks mView first, so a result that arrives with no view attached is dropped.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ReimbursementDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class MaterialDetailPresenter extends BasePresenter<IMaterialDetailContract.IMaterialDetailContractView> implements IMaterialDetailContract.IMaterialDetailContractPresenter {

    private ReimbursementDetailService reimbursementDetailService;

    public MaterialDetailPresenter(Activity act) {
        super(act);
        // One service instance per presenter, used for every request it makes.
        this.reimbursementDetailService = new ReimbursementDetailService();
    }

    @Override
    public void getMaterialDetailData(MaterialDetailApplyReq materialDetailApplyReq) {
        reimbursementDetailService.getMateriaDetailData(materialDetailApplyReq, new IMateriaDetailListener() {
            @Override
            public void getDataSuccess(MaterialDetailsResponse materialDetailsResponse) {
                if (mView != null) {
                    mView.getMaterialDetailDataSuccess(materialDetailsResponse);
                }
            }

            @Override
            public void getDatafailure(NetError netError) {
                if (mView != null) {
                    // Only the server message reaches the view, which shows it as a toast.
                    mView.getMaterialDetailDataFailure(netError.getmServerMessage());
                }
            }
        });
    }
}
