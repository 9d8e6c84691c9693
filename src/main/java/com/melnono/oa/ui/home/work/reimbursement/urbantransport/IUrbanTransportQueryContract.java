/*
 * Declares the presenter and view for querying application types and application codes. Type
 * queries have success and failure callbacks on the view. getQueryData also takes its own
 * IGetNewOaAppliCodeDataListener, so a caller can receive the code results through a per-call
 * listener. UrbanTransportCodeDialog uses it that way.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliCodeRequest;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliTypeRequest;
import com.melnono.oa.manage.service.impl.urbantransport.IGetNewOaAppliCodeDataListener;

import java.util.ArrayList;

public class IUrbanTransportQueryContract {

    interface IUrbanTransportView {
        void getQueryTypeSuccess( ArrayList<QueryNewOaAppliTypeEntity> queryNewOaAppliTypeEntityArrayList);
        void getQueryTypeFailure(String errorMessage);
        void getQuerySuccess();
        void getQueryFailure(String errorMessage);
    }

    interface IUrbanTransportPresenter {
        void getQueryTypeData(QueryNewOaAppliTypeRequest queryNewOaAppliTypeRequest);
        void getQueryData(QueryNewOaAppliCodeRequest queryNewOaAppliCodeRequest, IGetNewOaAppliCodeDataListener iGetNewOaAppliCodeDataListener);
    }
}
