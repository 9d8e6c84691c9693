/*
 * Holds the empty view and presenter contracts that the screen's activity and presenter implement.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

/**
 * 调整位置
 */
public class IAdjustmentCheckIn {
    interface IAdjustmentCheckInView{

    }
    interface IAdjustmentCheckInPresenter{

    }
}
