/*
 * Implements the project-sorted donation list Model by delegating its single paged call to
 * LoveDonateServiceApi.
 */
package com.alrerio.www.module_main.love.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.mvp.contranct.ProjectSortContranct

import io.reactivex.Observable

class ProjectSortModel : ProjectSortContranct.Model {
    override fun getMyDonationList(
        staff_no: String,
        page: Int,
        pagesize: Int
    ): Observable<Result<MyDonationListBean>> {
        // Arguments are forwarded unchanged, with no paging checks or threading added here.
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getMyDonationList(staff_no, page, pagesize)
    }
}
