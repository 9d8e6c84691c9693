/*
 * Reuses the H5 location-adjust screen but replaces its title bar. Its confirm button sends the
 * chosen address back to the check-in screen over EventBus and then closes the page.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.view.View;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.eventbus.EventBusConstant;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 外勤签到的地点微调：与H5用的调整位置页相同，确定后把所选地址带回签到页（ADJUSTMENT_ADDRESS）
 */
public class AdjustmentCheckInActivity extends AdjustmentCheckInForH5Activity {

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText("返回")
                .setMidtText("地点微调")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null addressName means no location has been picked yet, so nothing is
                        // posted and the page stays open.
                        if (addressEntity.addressName == null) {
                            ToastAlert.showShortForNewOa("请先选择地址");
                        } else {
                            // The ADJUSTMENT_ADDRESS key lets subscribers recognise this event.
                            // finish runs after the post, so the page closes only once the address
                            // has been sent.
                            EventBus.getDefault().post(new EventBusEntity(EventBusConstant.ADJUSTMENT_ADDRESS, addressEntity));
                            finish();
                        }
                    }
                });
    }
}
