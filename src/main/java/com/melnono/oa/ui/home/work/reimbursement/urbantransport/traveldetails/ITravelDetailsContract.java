/*
 * Pairs the two sides of the subsidy-type fetch: the presenter starts the request, and the view
 * receives either the response or a failure message.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails;

import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;

public class ITravelDetailsContract
{
    public interface ITravelDetailsView
    {
        //获取补贴类型
        void getSubsidyTypeSuccess(SubsidyTypeResponse subsidyTypeResponse);

        void getSubsidyTypeFailure(String msg);
    }

    public interface ITravelDetailsPresenter
    {
        //获取补贴类型
        void getSubsidyType();
    }
}
