/*
 * Fetches the annual-meeting data for the current calendar year and hands either the result or the
 * error to a caller-supplied CallBack. The api method stores the callback in mCallBack before
 * firing the request, so the observer reports to whichever callback was set last when the response
 * arrives.
 */
package com.melnono.oa.manage.service.impl.annual

import com.example.module_employees_world.CommunityServiceApi
import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.AnnualMettingBean
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import io.reactivex.disposables.Disposable
import java.util.Calendar

//年会活动
class AnnualMeetingApi {
    var mCallBack: CallBack? = null

    fun api(mCallBack: CallBack) {
        this.mCallBack = mCallBack
        // The year comes from the device clock as plain digits, and the same string is sent to the
        // server and passed back to the callback.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        annualMeetingApi(year)
    }

    private fun annualMeetingApi(year: String) {
        HttpManager.newInstance().commonRequest(
            HttpManager.newInstance().getService(CommunityServiceApi::class.java)
                .annualMeeting(year),
            object : BaseObserver<Result<AnnualMettingBean>>(AppUtils.getContext()) {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Result<AnnualMettingBean>) {
                    // A success whose data is null reaches neither callback method.
                    t.data?.let {
                        mCallBack?.mCallBack(it, year)
                    }
                }

                override fun onFail(e: ApiException) {
                    mCallBack?.mCallBackError(e)
                }

                override fun onComplete() {
                }

            }
        )
    }

    interface CallBack {
        fun mCallBack(mAnnualMettingBean: AnnualMettingBean, year: String)
        fun mCallBackError(e: ApiException)
    }
}
