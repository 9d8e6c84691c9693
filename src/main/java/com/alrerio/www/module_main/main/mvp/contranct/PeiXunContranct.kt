/*
 * Declares a deprecated contract for a paged training list: the model returns an Observable per
 * page number, and the presenter takes that page. The view declares no callbacks, so results have
 * no defined route to it.
 */
package com.alrerio.www.module_main.main.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.main.bean.HomeCourseBean2

import io.reactivex.Observable

@Deprecated("ss")
class PeiXunContranct {
    interface IPeiXunModle:BaseModel{
        //获取培训列表
        fun getHomeCourses(page:Int):Observable<Result<HomeCourseBean2>>
    }
    interface IPeiXunView:MvpView{

    }

    abstract class IPeiXunPresenter:BasePreaenter<IPeiXunView,IPeiXunModle>(){
        //获取培训列表
        abstract fun getHomeCourses(page:Int)
    }
}
