/*
 * Requests one page of training items through the model and sends the outcome to the view as an
 * error message, an empty-data notice or the loaded data. The constructor stores the view and a
 * new ShiZiModle. getTrainingList casts that model to the model contract to build the request. The
 * observer hands its subscription to addSubscribe, and the view's binLifecycle transformer is
 * passed to the request as well.
 */
package com.alrerio.www.module_main.main.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BaseView
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.course.bean.TrainingListBean
import com.alrerio.www.module_main.main.mvp.contranct.ShiZiContranct
import com.alrerio.www.module_main.main.mvp.model.ShiZiModle

import io.reactivex.disposables.Disposable

class ShiZiPresenter : ShiZiContranct.IShiZiPresenter {
    constructor(view: ShiZiContranct.IShiZiView) : super() {
        mView = view
        mModel = ShiZiModle()
    }

    /**
     * 获取实战列表
     */
    override fun getTrainingList(type: Int, page: Int, page_count: Int) {
        HttpManager.newInstance().commonRequest(
            (mModel as ShiZiContranct.IShiZiModle).getTrainingList(type, page, page_count),
            object : BaseObserver<Result<TrainingListBean?>>(AppUtils.getContext()) {

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(trainingListBeanResult: Result<TrainingListBean?>) {
                    // A missing payload and a failed call both show the same busy message. A
                    // payload whose list is null or has size 0 goes to NoData instead, so
                    // SuccessData only ever receives a non-empty list.
                    if (trainingListBeanResult.data == null) {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    } else if (trainingListBeanResult.data!!.data == null || trainingListBeanResult.data!!.data.size == 0) {
                        mView.NoData()
                    } else {
                        mView.SuccessData(trainingListBeanResult.data)
                    }
                }

                override fun onFail(e: ApiException) {
                    mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                }

                override fun onComplete() {}

            }, mView.binLifecycle()
        )
    }

}
