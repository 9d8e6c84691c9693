/*
 * Implements the settings Model by forwarding each call to LoveDonateServiceApi, obtained from
 * HttpManager on every call. No scheduling, retry or error mapping is added here, so whoever
 * subscribes handles threads and errors.
 */
package com.alrerio.www.module_main.love.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi
import com.alrerio.www.module_main.love.bean.UserSettingBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveSettingContranct

import io.reactivex.Observable

class LoveSettingModel : LoveSettingContranct.Model {
    override fun getUserSetting(): Observable<Result<UserSettingBean>> {
       return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .getUserSetting()
    }

    /**
     * The two Int flags reach the service in the order they arrive, so swapping arguments here
     * would swap which setting each value writes.
     */
    override fun setUserSetting(notice_or_not: Int, ranking_or_not: Int): Observable<Result<UserSettingBean>> {
        return HttpManager.newInstance().getService(LoveDonateServiceApi::class.java)
            .setUserSetting(notice_or_not, ranking_or_not)
    }
}
