/*
 * Bridges the urban transport query screen and UrbantransportQuertService. The type lookup reports
 * back through the attached view's getQueryTypeSuccess or getQueryTypeFailure, while the code
 * lookup hands the caller's own listener straight to the service, so those results never pass
 * through the view.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliCodeRequest;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliTypeRequest;
import com.melnono.oa.manage.service.impl.urbantransport.IGetNewOaAppliCodeDataListener;
import com.melnono.oa.manage.service.impl.urbantransport.IGetNewOaAppliTypeDataListener;
import com.melnono.oa.manage.service.impl.urbantransport.UrbantransportQuertService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;

public class UrbanTransportQueryPresenter extends BasePresenter<IUrbanTransportQueryContract.IUrbanTransportView> implements IUrbanTransportQueryContract.IUrbanTransportPresenter {

    /**
     * One service instance per presenter, reused for every request it makes.
     */
    private final UrbantransportQuertService quertService = new UrbantransportQuertService();

    public UrbanTransportQueryPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getQueryData(QueryNewOaAppliCodeRequest queryNewOaAppliCodeRequest, IGetNewOaAppliCodeDataListener getShengyuBorrowMaxNumberListener) {
        quertService.getRelatedNewOAApply(queryNewOaAppliCodeRequest, getShengyuBorrowMaxNumberListener);
    }

    @Override
    public void getQueryTypeData(QueryNewOaAppliTypeRequest request) {
        quertService.getReimbursementApplyUserData(request, new IGetNewOaAppliTypeDataListener() {
            @Override
            public void getReimbursementApplyUserDataSuccess(ArrayList<QueryNewOaAppliTypeEntity> result) {
                // The result list goes to the view unchanged; the activity then inserts its own
                // leading entry into this same list.
                mView.getQueryTypeSuccess(result);
            }

            @Override
            public void getReimbursementApplyUserDataFailure(String msg) {
                mView.getQueryTypeFailure(msg);
            }
        });
    }
}
