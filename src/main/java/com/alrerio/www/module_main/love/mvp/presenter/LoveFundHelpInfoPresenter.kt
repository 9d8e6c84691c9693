/*
 * Fetches two sets of love-fund data for one view and passes each result, or an error message,
 * back to it. Each method gets its request from the model and hands it to HttpManager with an
 * observer and the view's binLifecycle() value. The observer then routes the outcome: a 200
 * response goes to a view setter, any other status shows the server's msg, and a failure shows a
 * fixed busy-server text. Each subscription is handed to addSubscribe when it starts.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundHelpInfoContranct
import com.alrerio.www.module_main.love.mvp.model.LoveFundHelpInfoModel

import io.reactivex.disposables.Disposable

class LoveFundHelpInfoPresenter(iView: LoveFundHelpInfoContranct.View) : LoveFundHelpInfoContranct.Presenter() {

    /**
     * mView and mModel belong to the contract's base Presenter and are set here, so both request
     * methods can use them as soon as the object exists.
     */
    init {
        mView = iView
        mModel = LoveFundHelpInfoModel()
    }

    override fun getLoveFundHelpLogData() {
        // The help-log response is the bean itself, so its own code field is checked and the whole
        // bean is passed on, unlike the config call below, which unwraps Result.data.
        HttpManager.newInstance().commonRequest(mModel.getLoveFundHelpLogData(),
                object : BaseObserver<LoveFundHelpLogBean>(AppUtils.getContext()) {
                    override fun onSuccess(t: LoveFundHelpLogBean?) {
                        // A null body returns silently, so the view gets neither data nor an error
                        // message.
                        if (t == null) return
                        if (t.code==200){
                            mView.setLoveFundHelpLogData(t)
                        }else{
                            mView.showErrorMsg(t.msg)
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onFail(e: ApiException?) {
                        // The exception is not inspected, so every failure shows the same fixed
                        // text.
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }

    override fun getLoveFundConfigInfoData(params:List<String>) {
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
}
