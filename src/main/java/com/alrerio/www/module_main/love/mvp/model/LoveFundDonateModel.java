/*
 * Data layer for the fund donation list. Its single method forwards paging and type to
 * LoveDonateServiceApi through HttpManager.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundDonateContranct;

import io.reactivex.Observable;

public class LoveFundDonateModel implements LoveFundDonateContranct.LoveFundDonateModel {

    /**
     * Paging values travel as strings, and donation_type as an int.
     */
    @Override
    public Observable<Result<LoveFundDonateBean>> getLoveFundDonateList(String page, String pagesize, int donation_type) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveFundDonateList(page,pagesize,donation_type);
    }
}
