/*
 * Contract for the love fund help info screen. It pairs a help log load with the config info load
 * also used by the love fund screen, and each Presenter method has a matching Model stream and
 * View setter.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean

import io.reactivex.Observable

interface LoveFundHelpInfoContranct {
    interface View : MvpView {
        fun setLoveFundHelpLogData(mLoveFundData: LoveFundHelpLogBean)
        fun setLoveFundConfigInfoData(mLoveFundData: LoveFundConfigInfoBean)
    }

    interface Model : BaseModel {
        /**
         * Unlike the other Model calls here, this stream emits the bean itself rather than a
         * Result wrapper.
         */
        fun getLoveFundHelpLogData(): Observable<LoveFundHelpLogBean>
        fun getLoveFundConfigInfoData(params: List<String>): Observable<Result<LoveFundConfigInfoBean>>
    }

    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getLoveFundHelpLogData()
        abstract fun getLoveFundConfigInfoData(params: List<String>)
    }
}
