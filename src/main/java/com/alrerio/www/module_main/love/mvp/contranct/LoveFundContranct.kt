/*
 * Defines the love fund screen contract. Each of the three Presenter loads has a matching Model
 * call that returns an Observable of Result, and a matching View setter that takes the bare bean.
 * Presenter methods return nothing, so loaded data can only reach the screen through those
 * setters.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.LoveFundBean
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean
import com.alrerio.www.module_main.love.bean.UserCenterBean

import io.reactivex.Observable

interface LoveFundContranct {
    interface View : MvpView {
        fun setUserInfo(userCenterBean: UserCenterBean)
        fun setLoveFundData(mLoveFundData: LoveFundBean)
        fun setLoveFundConfigInfoData(mLoveFundData: LoveFundConfigInfoBean)
    }

    interface Model : BaseModel {
        fun getUserInfo(staff_no: String, show_level: Int): Observable<Result<UserCenterBean>>
        fun getLoveFundData(): Observable<Result<LoveFundBean>>
        /**
         * params is a list of strings passed through as is. LoveFundHelpInfoContranct declares the
         * same call with the same signature.
         */
        fun getLoveFundConfigInfoData(params: List<String>): Observable<Result<LoveFundConfigInfoBean>>
    }

    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getUserInfo(staff_no: String, show_level: Int)
        abstract fun getLoveFundData()
        abstract fun getLoveFundConfigInfoData(params: List<String>)
    }
}
