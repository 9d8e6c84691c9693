/*
 * Links the profile page to two services, and each reports back through listener callbacks rather
 * than return values. A successful staff-info reload is announced on the default EventBus with the
 * UPDATE_STAFF_INFO tag. Value-row results and failure messages go straight to the attached view.
 */
package com.melnono.oa.ui.home.me;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ValueDescEntity;
import com.melnono.oa.manage.service.impl.meinfo.IMeInfoListener;
import com.melnono.oa.manage.service.impl.meinfo.MeInfoService;
import com.melnono.oa.manage.service.impl.staffinfo.IStaffInfoListener;
import com.melnono.oa.manage.service.impl.staffinfo.StaffInfoService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MePresenter extends BasePresenter<IMeContract.IMeView> implements IMeContract.IMePresenter {

    private StaffInfoService staffInfoService = new StaffInfoService();
    private MeInfoService mMeInfoService = new MeInfoService();


    public MePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void updateStaffInf0() {
        // Success posts to the default EventBus instead of calling the view, so every subscriber
        // to that tag hears of it, including MeFragment's handleEventBus; failure is ignored.
        staffInfoService.updateStaffInfoService(new IStaffInfoListener() {
            @Override
            public void staffInfoListenerSuccess() {
                EventBus.getDefault().post(new EventBusEntity("UPDATE_STAFF_INFO", null));
            }

            @Override
            public void staffInfoListenerFailure() {

            }
        });

    }

    @Override
    public void updateMeInfo() {
        mMeInfoService.updateMeDisplayInfoService(new IMeInfoListener() {
            @Override
            public void meInfoListenerSuccess(List<ValueDescEntity> valueDescEntityList) {
                // Both callbacks forward only while mView is non-null; otherwise the result or
                // message is dropped.
                if (mView != null)
                    mView.updateMeInfoSuccess(valueDescEntityList);
            }

            @Override
            public void meInfoListenerFailure(String msg) {
                if (mView != null)
                    mView.updateMeInfoFail(msg);
            }
        });
    }
}
