/*
 * Implements the personal center Model as thin pass-throughs to LoveDonateServiceApi, fetching the
 * service from HttpManager on each call. The returned Observables carry no added scheduling or
 * error handling, so the subscriber decides threads and failure handling.
 */
package com.alrerio.www.module_main.love.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.bean.UserCenterBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveUserCenterContranct

import io.reactivex.Observable

class LoveUserCenterModel : LoveUserCenterContranct.Model {
    override fun getUserInfo(
        staff_no: String,
        show_level: Int
    ): Observable<Result<UserCenterBean>> {
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getUserInfo(staff_no, show_level)
    }

    /**
     * Uses the same arguments and service method as ProjectSortModel.getMyDonationList, so both
     * screens issue the same request for a given staff_no, page and pagesize.
     */
    override fun getMyDonationList(staff_no: String, page: Int, pagesize: Int): Observable<Result<MyDonationListBean>> {
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getMyDonationList(staff_no, page, pagesize)
    }
}
