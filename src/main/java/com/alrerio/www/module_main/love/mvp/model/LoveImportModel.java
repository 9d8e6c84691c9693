/*
 * Data layer for the import flow. It exposes only the getDonateU request, forwarded unchanged to
 * LoveDonateServiceApi.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveImportContranct;

import io.reactivex.Observable;

public class LoveImportModel implements LoveImportContranct.LoveImportModel {

    @Override
    public Observable<Result<DonateSuccessData>> getDonateU(String id, String amount, String op, String contribute_type, String contribute_count, String anonymous_or_not) {
        // This is the same call and argument order as LoveDonateInfoModel.getDonateU, so both
        // screens hit one service method.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateU(id,amount, op,contribute_type,contribute_count,anonymous_or_not);
    }
}
