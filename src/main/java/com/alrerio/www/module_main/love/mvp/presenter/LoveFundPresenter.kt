/*
 * Loads the love-fund screen through three independent requests: fund data, fund configuration and
 * a user's info. All three methods get their request from the model and run it through HttpManager
 * with an observer and the view's binLifecycle() value. The observer sends a status-200 Result's
 * data to the matching view setter and a non-200 Result's msg to showErrorMsg. Any failure shows a
 * fixed busy-server message. No call waits on another, so their results can reach the view in any
 * order.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.LoveFundBean
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean
import com.alrerio.www.module_main.love.bean.UserCenterBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundContranct
import com.alrerio.www.module_main.love.mvp.model.LoveFundModel

import io.reactivex.disposables.Disposable

class LoveFundPresenter(iView: LoveFundContranct.View):LoveFundContranct.Presenter() {
    /**
     * mView and mModel come from the contract's base Presenter and must be set before any request
     * method runs, because every method reads both.
     */
    init {
        mView = iView
        mModel = LoveFundModel()
    }

    override fun getLoveFundData() {
        HttpManager.newInstance().commonRequest(mModel.getLoveFundData(),
                object : BaseObserver<Result<LoveFundBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<LoveFundBean>?) {
                        // A null response returns without telling the view anything, so the screen
                        // shows neither data nor an error in this case.
                        if (t==null)return
                        if (t.status==200){
                            // t.data is handed over as it is and is not checked for null here,
                            // even when the status is 200.
                            mView.setLoveFundData(t.data)
                        }else{
                            mView.showErrorMsg(t.msg)
                        }
                    }

                    // Nothing is done on completion, because onSuccess and onFail already update
                    // the view.
                    override fun onComplete() {

                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }

    override fun getLoveFundConfigInfoData(params: List<String>) {
        // params goes unchanged to the model; an empty list is not checked here.
        HttpManager.newInstance().commonRequest(mModel.getLoveFundConfigInfoData(params),
                object : BaseObserver<Result<LoveFundConfigInfoBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<LoveFundConfigInfoBean>?) {
                        if (t == null) return
                        if (t.status == 200) {
                            mView.setLoveFundConfigInfoData(t.data)
                        } else {
                            mView.showErrorMsg(t.msg)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }

    override fun getUserInfo(staff_no: String, show_level: Int) {
        // staff_no and show_level are forwarded to the model exactly as received.
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(staff_no,show_level),
                object : BaseObserver<Result<UserCenterBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<UserCenterBean>?) {
                        if (t == null) return
                        if (t.status==200){
                            mView.setUserInfo(t.data)
                        }else{
                            mView.showErrorMsg(t.msg)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onFail(e: ApiException?) {
                        // The ApiException is dropped, so its cause never reaches the view or the
                        // user.
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }
}
