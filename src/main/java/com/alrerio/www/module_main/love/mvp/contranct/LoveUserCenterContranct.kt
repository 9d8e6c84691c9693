/*
 * Contract for the personal center screen. It combines a user info load with a paged donation
 * list, and the View receives each result through its own setter.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.bean.UserCenterBean

import io.reactivex.Observable

interface LoveUserCenterContranct {
    interface View : MvpView {
        fun setUserInfo(userCenterBean: UserCenterBean)
        fun setMyDonationList(myDonationListBean: MyDonationListBean)
    }

    interface Model : BaseModel {
        fun getUserInfo(staff_no: String, show_level: Int): Observable<Result<UserCenterBean>>
        /**
         * page and pagesize pass through unchanged. ProjectSortContranct repeats this signature,
         * and both models call the same service method for it.
         */
        fun getMyDonationList(staff_no: String, page: Int, pagesize: Int): Observable<Result<MyDonationListBean>>
    }

    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getUserInfo(staff_no: String, show_level: Int)
        abstract fun getMyDonationList(staff_no: String, page: Int, pagesize: Int)
    }
}
