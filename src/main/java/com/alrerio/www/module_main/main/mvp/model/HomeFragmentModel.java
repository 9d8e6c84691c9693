/*
 * Forwards each home screen request to a MainServiceApi built by HttpManager and returns that
 * Observable as is. Subscription, threading and error handling are left to the presenter.
 */
package com.alrerio.www.module_main.main.mvp.model;

import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.main.api.MainServiceApi;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.main.mvp.contranct.HomeFragmentContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class HomeFragmentModel implements HomeFragmentContranct.HomeFragmentModel {

    @Override
    public Observable<Result<HomeNewBean>> getHomeNewData() {
        return HttpManager.newInstance().getService(MainServiceApi.class).getHomeNewData();
    }

    @Override
    public Observable<Result<LibraryDetailsBean>> getLibraryDetails(String id) {
        // The id is not checked here, so an empty or null id goes to the service as it is.
        return HttpManager.newInstance().getService(MainServiceApi.class).getLibraryDetails(id);
    }
}
