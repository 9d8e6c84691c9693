/*
 * Presenter for the gathering detail screen; it adds nothing to BasePresenter and only passes the
 * activity to the base constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class GatheringDetailPresener extends BasePresenter<IGatheringDetailContract.IGatheringDetailView> implements IGatheringDetailContract.IGatheringDetailPresener {

    public GatheringDetailPresener(Activity activity) {
        super(activity);
    }
}
