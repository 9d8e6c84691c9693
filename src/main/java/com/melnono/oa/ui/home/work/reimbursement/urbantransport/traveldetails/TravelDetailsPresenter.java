/*
 * Runs the subsidy-type request for the travel-details screen. Each presenter owns a
 * ReimbursementApplyService. getSubsidyType hands that service a listener, which forwards the
 * response or the failure message to the view. When mView is null, the result is dropped instead
 * of being forwarded. ChaiLvActivity both creates this presenter and receives its callbacks.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails;

import android.app.Activity;

import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetSubsidyTypeListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class TravelDetailsPresenter
        extends BasePresenter<ITravelDetailsContract.ITravelDetailsView>
        implements ITravelDetailsContract.ITravelDetailsPresenter
{
    private ReimbursementApplyService reimbursementApplyService;

    public TravelDetailsPresenter(Activity activity)
    {
        super(activity);
        // One service per presenter, created once in the constructor.
        reimbursementApplyService = new ReimbursementApplyService();
    }

    @Override
    public void getSubsidyType()
    {
        reimbursementApplyService.getSubsidyType(new IGetSubsidyTypeListener()
        {
            @Override
            public void getClassDataSuccess(SubsidyTypeResponse subsidyTypeResponse)
            {
                if (mView != null)
                {
                    mView.getSubsidyTypeSuccess(subsidyTypeResponse);
                }
            }
            @Override
            public void getClassDataFailure(String result)
            {
                if (mView != null)
                {
                    mView.getSubsidyTypeFailure(result);
                }
            }
        });
    }
}
