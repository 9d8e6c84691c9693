/*
 * Loads a user's info and a paged list of that user's donations for the user-center view. Both
 * methods send the model's request through HttpManager with the view's binLifecycle() value and
 * pass each subscription to addSubscribe. A status-200 Result hands its data to the view, and any
 * other status shows the server's msg. On failure they differ: user info always shows the fixed
 * busy-server text, while the donation list chooses its reaction by page number.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.bean.UserCenterBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveUserCenterContranct
import com.alrerio.www.module_main.love.mvp.model.LoveUserCenterModel

import io.reactivex.disposables.Disposable

class LoveUserCenterPresenter(iView: LoveUserCenterContranct.View):LoveUserCenterContranct.Presenter() {
    init {
        mView = iView
        mModel = LoveUserCenterModel()
    }

    override fun getUserInfo(staff_no: String, show_level: Int) {
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(staff_no,show_level),
                object : BaseObserver<Result<UserCenterBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<UserCenterBean>?) {
                        // A null body returns silently, so the view gets neither user data nor an
                        // error.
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
                        mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }

    /**
     * page and pagesize are forwarded as given, and the presenter keeps no paging state, so the
     * caller must track which page to request next.
     */
    override fun getMyDonationList(staff_no: String, page: Int, pagesize: Int) {
        HttpManager.newInstance().commonRequest(mModel.getMyDonationList(staff_no,page,pagesize),
                object : BaseObserver<Result<MyDonationListBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<MyDonationListBean>?) {
                        if (t == null) return
                        if (t.status==200){
                            mView.setMyDonationList(t.data)
                        }else{
                            // A non-200 status only shows msg, even on page 1, so ErrorData is
                            // reached only through onFail.
                            mView.showErrorMsg(t.msg)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onFail(e: ApiException?) {
                        // a failed first page shows the error view, later pages only a message
                        if (page==1) {
                            // For example, a failed getMyDonationList(staff_no, 1, 10) calls
                            // ErrorData, while the same call with page 2 calls showErrorMsg
                            // instead.
                            mView.ErrorData()
                        }else{
                            mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }
                }, mView.binLifecycle())
    }
}
