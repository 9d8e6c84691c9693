/*
 * Supplies the unit and department lists by forwarding to MainServiceApi, getting the service from
 * HttpManager on each call. Both methods return Observables that the caller must subscribe to, and
 * nothing is cached here.
 */
package com.alrerio.www.module_main.main.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.main.bean.ItemBean
import com.alrerio.www.module_main.main.mvp.contranct.SelecterInfoContranct

import io.reactivex.Observable

/**
 * Neither list takes arguments.
 */
class SelecterInfoModle: SelecterInfoContranct.ISelecterInfoModle {
    override fun getShiZiUnit(): Observable<Result<ArrayList<ItemBean>>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getShiZiUnit()
    }

    override fun getDepartment(): Observable<Result<ArrayList<ItemBean>>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getDepartment()
    }
}
