/*
 * Declares the contract for a paged training list filtered by type, with the page size set by the
 * caller through page_count. The view interface is empty, so the contract gives the list no
 * callback.
 */
package com.alrerio.www.module_main.main.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.course.bean.TrainingListBean

import io.reactivex.Observable

class ShiZiContranct {
    interface IShiZiModle:BaseModel{
        //获取培训列表
        fun getTrainingList(type:Int,page:Int,page_count:Int): Observable<Result<TrainingListBean>>
    }
    interface IShiZiView:MvpView{

    }

    abstract class IShiZiPresenter:BasePreaenter<IShiZiView,IShiZiModle>(){
        //获取培训列表
        abstract fun getTrainingList(type:Int,page:Int,page_count:Int)
    }
}
