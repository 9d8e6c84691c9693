/*
 * Deprecated model that forwards a page number to MainServiceApi's home-course request, getting
 * the service from HttpManager on each call and holding no state.
 */
package com.alrerio.www.module_main.main.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.main.bean.HomeCourseBean2
import com.alrerio.www.module_main.main.mvp.contranct.PeiXunContranct

import io.reactivex.Observable

@Deprecated("")
class PeiXunModle:PeiXunContranct.IPeiXunModle{

    override fun getHomeCourses(page: Int): Observable<Result<HomeCourseBean2>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getHomeCourses(page)
    }

}
