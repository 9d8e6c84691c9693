/*
 * Implements the time-sorted list Model. Both calls fetch LoveDonateServiceApi from HttpManager
 * and return the service's Observable directly, leaving subscription, threading and errors to the
 * caller.
 */
package com.alrerio.www.module_main.love.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi
import com.alrerio.www.module_main.love.bean.CertificateInfoBean
import com.alrerio.www.module_main.love.bean.MyContributeListBean
import com.alrerio.www.module_main.love.mvp.contranct.TimeSortContranct

import io.reactivex.Observable

class TimeSortModel : TimeSortContranct.Model {
    override fun getMyContributeList(
        staff_no: String,
        page: Int,
        pagesize: Int
    ): Observable<Result<MyContributeListBean>> {
        // page and pagesize are not checked here, so zero or negative values reach the service as
        // given.
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getMyContributeList(staff_no, page, pagesize)
    }

    /**
     * The id string is forwarded without trimming or validation.
     */
    override fun getCertificateInfo(id: String): Observable<Result<CertificateInfoBean>> {
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getCertificateInfo(id)
    }
}
