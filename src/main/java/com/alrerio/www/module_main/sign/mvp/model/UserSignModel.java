/*
 * Forwards the two sign-in requests to a SignServiceApi built by HttpManager. The Observables are
 * returned untouched for the presenter to subscribe to.
 */
package com.alrerio.www.module_main.sign.mvp.model;

import com.alrerio.www.module_main.sign.api.SignServiceApi;
import com.alrerio.www.module_main.sign.bean.SignBean;
import com.alrerio.www.module_main.sign.mvp.contranct.UserSignContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * 签到 数据请求 model
 */
public class UserSignModel implements UserSignContranct.UserSignModel {

    @Override
    public Observable<Result> userSign(String basis_id, String chapter_id) {
        return HttpManager.newInstance().getService(SignServiceApi.class).userSign(basis_id, chapter_id);
    }

    @Override
    public Observable<Result<SignBean>> getUserSign(String type) {
        return HttpManager.newInstance().getService(SignServiceApi.class).getUserSignData(type);
    }
}
