/*
 * Supplies the guide-content and posting-permission requests to GuidePresenter by fetching the
 * CommunityServiceApi service from HttpManager on every call and returning its Observable as is;
 * subscribing and status checks happen in the presenter.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.GuideBean;
import com.example.module_employees_world.bean.IsAnonymityBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.contranct.GuideContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * 启动引导页与发帖权限的数据层。
 */
public class GuideModel implements GuideContranct.Model {

    @Override
    public Observable<Result<GuideBean>> getGuide() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getGuide();
    }

    @Override
    public Observable<Result<IsAnonymityBean>> isAnonymity() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).isAnonymity();
    }

    @Override
    public Observable<Result<IsBannedBean>> getIsBanned() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getIsBanned();
    }
}
