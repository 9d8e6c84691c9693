/*
 * Reads and saves a user's two settings, keeping a loading dialog on screen while each request
 * runs. Both methods show the dialog first, run the model's request through HttpManager and hide
 * the dialog in onSuccess and in onFail. On status 200 the view's userSetting receives the
 * settings returned by the server. After a save, the screen therefore shows the response's values,
 * not the arguments that were sent.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.UserSettingBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveSettingContranct
import com.alrerio.www.module_main.love.mvp.model.LoveSettingModel

import io.reactivex.disposables.Disposable

class LoveSettingPresenter(iView: LoveSettingContranct.View) : LoveSettingContranct.Presenter() {

    init {
        mView = iView
        mModel = LoveSettingModel()
    }

    override fun getUserSetting() {
        // The dialog is shown before the request starts, so it is already up when any callback
        // tries to hide it.
        mView.showLoadDiaLog()
        HttpManager.newInstance().commonRequest(mModel.getUserSetting(),
                object : BaseObserver<Result<UserSettingBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<UserSettingBean>?) {
                        // Unlike the other presenters, a null body does not return early here, so
                        // the hide call below still runs.
                        if (t != null) {
                            if (t.status == 200) {
                                mView.userSetting(t.data)
                            }else{
                                mView.showErrorMsg(t.msg)
                            }
                        }
                        // The dialog is hidden after the body is handled, on every onSuccess path,
                        // including a null body or a non-200 status.
                        mView.hideLoadDiaLog()
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                        // The failure path must also hide the dialog, or it would stay on screen
                        // after a failed call.
                        mView.hideLoadDiaLog()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }

    override fun setUserSetting(notice_or_not: Int, ranking_or_not: Int) {
        mView.showLoadDiaLog()
        // notice_or_not and ranking_or_not go unchanged to the model; no range or value check is
        // done here.
        HttpManager.newInstance().commonRequest(mModel.setUserSetting(notice_or_not, ranking_or_not),
                object : BaseObserver<Result<UserSettingBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<UserSettingBean>?) {
                        if (t != null) {
                            if (t.status == 200) {
                                // The save reuses userSetting, so the view refreshes from the
                                // response in exactly the same way as after a read.
                                mView.userSetting(t.data)
                            }else{
                                mView.showErrorMsg(t.msg)
                            }
                        }
                        mView.hideLoadDiaLog()
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                        mView.hideLoadDiaLog()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }
}
