/*
 * Report model that gets the DoTestServiceApi service from HttpManager on every call and returns
 * the request Observable for the caller to subscribe to and schedule.
 */
package com.alrerio.www.module_main.dotesting.mvp.model;

import com.alrerio.www.module_main.dotesting.api.DoTestServiceApi;
import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.alrerio.www.module_main.dotesting.mvp.contranct.CuntContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * 答题报告 数据请求 model
 */
public class CuntModel implements CuntContranct.CuntModel {

    @Override
    public Observable<Result<CountBean>> getCuntData(String id) {
        // The report id fills the {id} path segment.
        return HttpManager.newInstance().getService(DoTestServiceApi.class).getCuntData(id);
    }

    @Override
    public Observable<Result<CountBean>> getPaperReportData(String id, String basis_id, String chapter_id) {
        return HttpManager.newInstance().getService(DoTestServiceApi.class).getPaperReportData(id, basis_id, chapter_id);
    }
}
