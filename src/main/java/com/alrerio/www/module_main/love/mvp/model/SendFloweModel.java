/*
 * Data layer for the flower-sending screen. It fetches a page of users who liked a staff member
 * through LoveDonateServiceApi.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;
import com.alrerio.www.module_main.love.mvp.contranct.SendFlowerContranct;

import io.reactivex.Observable;

public class SendFloweModel implements SendFlowerContranct.SendFlowerModel {

    @Override
    public Observable<Result<DonateLikeBean>> getdonationLikeUserlist(String page, String pagesize, String staff_no) {
        // page, pagesize and staff_no are all passed as strings, unchanged.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getdonationLikeUserlist(page,pagesize,staff_no);
    }



}
