/*
 * Data layer for the donation list screen. Its two methods forward their arguments unchanged to
 * LoveDonateServiceApi through HttpManager and return the Observable for the presenter to
 * subscribe to.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.LoveDonateList;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateContranct;

import io.reactivex.Observable;

public class LoveDonateModel implements LoveDonateContranct.LoveDonateModel {

    @Override
    public Observable<Result<LoveDonateList>> getLoveDonateList(String page, String pagesize, int donation_type) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveDonateList(page,pagesize,donation_type);
    }

    /**
     * The Result has no data type parameter, and LoveDonatePresenter reads nothing from it on
     * success.
     */
    @Override
    public Observable<Result> getDonateCount(String op) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateCount(op);
    }
}
