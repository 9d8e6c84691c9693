/*
 * Builds a query map for the training list by converting type, page and page_count to strings,
 * then sends it through CourseServiceApi obtained from HttpManager.
 */
package com.alrerio.www.module_main.main.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.course.api.CourseServiceApi
import com.alrerio.www.module_main.course.bean.TrainingListBean
import com.alrerio.www.module_main.main.mvp.contranct.ShiZiContranct

import io.reactivex.Observable

class ShiZiModle:ShiZiContranct.IShiZiModle {
    override fun getTrainingList(type:Int,page:Int,page_count:Int): Observable<Result<TrainingListBean>> {
        // For example, type 1, page 2 and page_count 10 become {type=1, page=2, page_count=10};
        // zero or negative values are passed on unchecked.
        var mTrainingMap= hashMapOf<String,String>()
        mTrainingMap["type"] = type.toString()//课程类型
        mTrainingMap["page"]= page.toString()//页码
        mTrainingMap["page_count"]= page_count.toString()//每页数量
        return HttpManager.newInstance().getService(CourseServiceApi::class.java)
            .getTrainingList(mTrainingMap)
    }
}
