/*
 * Presenter for the location-adjustment screen; it passes the activity to BasePresenter and adds
 * no behaviour of its own.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class AdjustmentCheckInPresenter extends BasePresenter<IAdjustmentCheckIn.IAdjustmentCheckInView> implements IAdjustmentCheckIn.IAdjustmentCheckInPresenter{

    public AdjustmentCheckInPresenter(Activity mContext) {
        super(mContext);
    }
}
