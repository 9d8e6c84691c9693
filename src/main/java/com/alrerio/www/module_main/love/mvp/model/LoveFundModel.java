/*
 * Data layer for the love fund screen. It fetches fund info, fund configuration and a user's
 * profile through LoveDonateServiceApi, each as one pass-through request.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.LoveFundBean;
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean;
import com.alrerio.www.module_main.love.bean.UserCenterBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundContranct;

import io.reactivex.Observable;

import java.util.List;

public class LoveFundModel implements LoveFundContranct.Model {

    @Override
    public Observable<Result<LoveFundBean>> getLoveFundData() {
        // The contract names this getLoveFundData, but it calls getLoveFundInfoData on the
        // service.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveFundInfoData();
    }

    @Override
    public Observable<Result<LoveFundConfigInfoBean>> getLoveFundConfigInfoData(List<String> params) {
        // It sends the same two fixed config keys as LoveFundHelpInfoModel, and params does not
        // reach the request.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveFundConfigInfoData("donation_pay","donation_people_count");
    }

    @Override
    public Observable<Result<UserCenterBean>> getUserInfo(String staff_no, int show_level) {
        // staff_no and show_level are forwarded as given.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getUserInfo(staff_no,show_level);
    }
}
