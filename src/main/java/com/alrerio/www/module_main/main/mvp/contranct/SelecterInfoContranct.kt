/*
 * Declares the contract for choosing a unit and a department. The presenter's no-argument triggers
 * start each fetch, and the model returns the list as an Observable. The view receives the loaded
 * ArrayList of ItemBean through the callback named for that list.
 */
package com.alrerio.www.module_main.main.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.main.bean.ItemBean

import io.reactivex.Observable

interface SelecterInfoContranct {

    interface ISelecterInfoModle: BaseModel {
        //获取派驻单位
        fun getShiZiUnit(): Observable<Result<ArrayList<ItemBean>>>
        //获取部门
        fun getDepartment():Observable<Result<ArrayList<ItemBean>>>
    }
    interface ISelecterInfoView: MvpView {
        //获取派驻单位
        fun getShiZiUnit(listBean: ArrayList<ItemBean>)
        //获取部门
        fun getDepartment(listBean: ArrayList<ItemBean>)
    }

    abstract class SelecterInfoPresenter: BasePreaenter<ISelecterInfoView, ISelecterInfoModle>() {
        //获取派驻单位
        abstract fun getShiZiUnit()
        //获取部门
        abstract fun getDepartment()
    }

}
