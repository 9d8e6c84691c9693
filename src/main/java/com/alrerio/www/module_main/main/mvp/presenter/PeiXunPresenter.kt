/*
 * Loads one page of home courses through PeiXunModle and HttpManager.commonRequest, tied to the
 * view's lifecycle via binLifecycle. It decides from the returned data, not the status code,
 * whether the view gets NoData, SuccessData or an error message.
 */
package com.alrerio.www.module_main.main.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.main.bean.HomeCourseBean2
import com.alrerio.www.module_main.main.mvp.contranct.PeiXunContranct
import com.alrerio.www.module_main.main.mvp.model.PeiXunModle
import io.reactivex.disposables.Disposable

@Deprecated(message = "ss")
class PeiXunPresenter(view: PeiXunContranct.IPeiXunView) : PeiXunContranct.IPeiXunPresenter() {

    /**
     * Sets the inherited view and model, which getHomeCourses reads.
     */
    init {
        mView = view
        mModel = PeiXunModle()
    }

    /**
     * Requests page number page. The outcome depends only on the data: null data shows an error
     * message, a null list calls NoData, and a non-empty list calls SuccessData.
     */
    override fun getHomeCourses(page: Int) {
        val homeCourses = mModel.getHomeCourses(page)
        HttpManager.newInstance().commonRequest(homeCourses,
                object : BaseObserver<Result<HomeCourseBean2>>(AppUtils.getContext()) {
                    override fun onSuccess(homeBeanResult: Result<HomeCourseBean2>) {
                        if (homeBeanResult.data == null) {
                            mView.showErrorMsg("数据异常")
                        } else {
                            if (homeBeanResult.data!!.list == null) {
                                mView.NoData()
                            } else if (homeBeanResult.data!!.list.size > 0) {
                                mView.SuccessData(homeBeanResult.data!!)
                            } else {
                                // An empty list on page 1 means there is nothing at all, so NoData
                                // is shown. On later pages, for example page 3 returning zero
                                // items, SuccessData still receives the (empty) data.
                                if (page == 1) {
                                    mView.NoData()
                                } else {
                                    mView.SuccessData(homeBeanResult.data!!)
                                }
                            }
                        }
                    }

                    override fun onFail(e: ApiException) {
                        // Builds the text as "code:" + errorCode + ",message:" + the exception
                        // text; for example, code 404 gives "code:404,message:…".
                        mView.showErrorMsg("code:" + e.errorCode + ",message:" + e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                }, mView.binLifecycle())
    }
}
