/*
 * Fetches the extended staff profile through StaffDetailService and forwards the result to the
 * attached view. Success and failure from the service each map to the matching view callback. Both
 * callbacks check mView first, so a result is dropped if no view is attached when it arrives.
 */
package com.melnono.oa.ui.home.contacts.personinfo.fragments;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.StaffMoreDetailEntity;
import com.melnono.oa.manage.service.impl.follow.IStaffMoreDetaiListener;
import com.melnono.oa.manage.service.impl.follow.StaffDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class StaffMoreInfoPresenter extends BasePresenter<IStaffMoreInfoContract.IPersonMoreInfoView>
        implements IStaffMoreInfoContract.IPersonMoreInfoPresenter {
    public StaffMoreInfoPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * One service instance serves every request made by this presenter.
     */
    private StaffDetailService mStaffDetailService = new StaffDetailService();

    @Override
    public void obtainPersonMoreInfo(long id) {
        // The listener is anonymous and refers to mView only when it is called, so whichever view
        // is attached at that moment gets the result.
        mStaffDetailService.getStaffMoreDetailInfo(id, new IStaffMoreDetaiListener() {
            @Override
            public void getStaffMoreDetailInfoSuccess(StaffMoreDetailEntity entity) {
                if (mView != null) {
                    mView.obtainPersonMoreInfoSuccess(entity);
                }
            }

            @Override
            public void getStaffMoreDetailInfoFailure(String errorMsg) {
                if (mView != null) {
                    mView.obtainPersonMoreInfoFailure(errorMsg);
                }
            }
        });
    }
}
