/*
 * Contract for the personal center list sorted by time. It has a paged contribution list and a
 * certificate lookup by id, and the View has hooks to show and hide a loading dialog.
 */
package com.alrerio.www.module_main.love.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.love.bean.CertificateInfoBean
import com.alrerio.www.module_main.love.bean.MyContributeListBean

import io.reactivex.Observable

/**
 * 个人中心的时间排序查看列表
 */
interface TimeSortContranct {
    interface View : MvpView {
        fun setMyContributeList(myContributeListBean: MyContributeListBean)
        fun isLoadMore(boolean: Boolean)
        fun setCertificateInfo(certificateInfoBean: CertificateInfoBean)
        fun showLoadDiaLog()
        fun hideLoadDiaLog()
    }

    interface Model : BaseModel {
        /**
         * Paging is driven by the caller's page and pagesize, and each loaded page goes to
         * setMyContributeList.
         */
        fun getMyContributeList(staff_no:String,page:Int,pagesize:Int):Observable<Result<MyContributeListBean>>
        /**
         * The String id is passed as is, and the resulting bean is meant for setCertificateInfo.
         */
        fun getCertificateInfo(id:String):Observable<Result<CertificateInfoBean>>
    }
    abstract class Presenter : BasePreaenter<View, Model>() {
        abstract fun getMyContributeList(staff_no:String,page:Int,pagesize:Int)
        abstract fun getCertificateInfo(id:String)
    }


}
