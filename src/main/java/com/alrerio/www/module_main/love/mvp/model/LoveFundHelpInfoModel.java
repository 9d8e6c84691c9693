/*
 * Data layer for the fund help screen. It fetches the help log and the fund configuration through
 * LoveDonateServiceApi.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean;
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundHelpInfoContranct;

import io.reactivex.Observable;

import java.util.List;

public class LoveFundHelpInfoModel implements LoveFundHelpInfoContranct.Model {

    @Override
    public Observable<LoveFundHelpLogBean> getLoveFundHelpLogData() {
        // Unlike the other calls, this Observable emits the bean directly rather than a Result
        // wrapper.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveFundHelpLogData();
    }

    @Override
    public Observable<Result<LoveFundConfigInfoBean>> getLoveFundConfigInfoData(List<String> params) {
        // The config keys sent are always these two literals, whatever list the caller passes in
        // params.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveFundConfigInfoData("donation_pay","donation_people_count");

    }
}
