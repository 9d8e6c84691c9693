/*
 * Presenter that loads two pick lists, one for getShiZiUnit and one for getDepartment, from
 * SelecterInfoModle. Each list is sent to the matching SelecterInfoContranct view callback when
 * the reply has status 200. Any other reply is shown as a combined code-and-message string through
 * showLoadV, and transport errors go to showErrorMsg. Subscriptions are registered with
 * addSubscribe.
 */
package com.alrerio.www.module_main.main.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.main.bean.ItemBean
import com.alrerio.www.module_main.main.mvp.contranct.SelecterInfoContranct
import com.alrerio.www.module_main.main.mvp.model.SelecterInfoModle
import io.reactivex.disposables.Disposable

/**
 * 选择器
 */
class SelecterInfoPresenter(view: SelecterInfoContranct.ISelecterInfoView) : SelecterInfoContranct.SelecterInfoPresenter() {

    /**
     * Sets the inherited view and model used by both request methods.
     */
    init {
        mView = view
        mModel = SelecterInfoModle()
    }

    /**
     * Requests the getShiZiUnit list. On status 200 the data is passed to the view
     * non-null-asserted.
     */
    override fun getShiZiUnit() {
        HttpManager.newInstance().commonRequest(mModel.getShiZiUnit(),
                object : BaseObserver<Result<ArrayList<ItemBean>>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<ArrayList<ItemBean>>?) {
                        if (t != null && t.status == 200) {
                            mView.getShiZiUnit(t.data!!)
                        } else {
                            // Kotlin string concatenation writes a null value as "null". So status
                            // 500 with msg "x" gives "code:500,msg:x", and a null Result gives
                            // "code:null,msg:null".
                            mView.showLoadV("code:" + t?.status + ",msg:" + t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Requests the department list. It follows the same status-200 rule and error-string format as
     * getShiZiUnit, delivering the data to the view's getDepartment.
     */
    override fun getDepartment() {
        HttpManager.newInstance().commonRequest(mModel.getDepartment(),
                object : BaseObserver<Result<ArrayList<ItemBean>>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<ArrayList<ItemBean>>?) {
                        if (t != null && t.status == 200) {
                            mView.getDepartment(t.data!!)
                        } else {
                            mView.showLoadV("code:" + t?.status + ",msg:" + t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

}
