/*
 * Contract for the donation list sorted by project, built around a single paged load.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.MyDonationListBean

import io.reactivex.Observable

/**
 * 按项目排序的捐赠列表
 */
interface ProjectSortContranct {
    interface View : MvpView {
        fun setMyDonationList(myDonationListBean: MyDonationListBean)
        /**
         * Receives a Boolean from the presenter separately from the list, so paging state and list
         * data arrive through different calls.
         */
        fun isLoadMore(boolean: Boolean)
    }

    interface Model : BaseModel {
        fun getMyDonationList(staff_no: String, page: Int, pagesize: Int): Observable<Result<MyDonationListBean>>
    }

    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getMyDonationList(staff_no: String, page: Int, pagesize: Int)
    }
}
