/*
 * Questionnaire statistics model that gets the DoTestServiceApi service from HttpManager per call
 * and returns its Observable for the caller to subscribe to. The id fills the {id} path segment.
 */
package com.alrerio.www.module_main.dotesting.mvp.model;

import com.alrerio.www.module_main.dotesting.api.DoTestServiceApi;
import com.alrerio.www.module_main.dotesting.bean.WjBean;
import com.alrerio.www.module_main.dotesting.mvp.contranct.WjCountContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * 问卷统计 数据请求 model
 */
public class WjCountModel implements WjCountContranct.WjCountModel {

    @Override
    public Observable<Result<WjBean>> getWjCountData(String id) {
        return HttpManager.newInstance().getService(DoTestServiceApi.class).getWjCountData(id);
    }
}
