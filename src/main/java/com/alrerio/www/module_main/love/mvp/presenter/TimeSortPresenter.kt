/*
 * Drives two requests for the contribution screen through TimeSortModel, using the view and model
 * set in the constructor. getMyContributeList pages through contribution records. It chooses the
 * error, empty or list outcome and the load-more flag from status, data, list size and whether
 * page is 1. getCertificateInfo is a single fetch wrapped in a loading dialog, which is shown
 * before the request and hidden in both onSuccess and onFail. Both requests register their
 * Disposable with addSubscribe and are bound to the view's lifecycle.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.CertificateInfoBean
import com.alrerio.www.module_main.love.bean.MyContributeListBean
import com.alrerio.www.module_main.love.mvp.contranct.TimeSortContranct
import com.alrerio.www.module_main.love.mvp.model.TimeSortModel
import io.reactivex.disposables.Disposable

class TimeSortPresenter constructor(iView: TimeSortContranct.View): TimeSortContranct.Presenter(){

    init {
        mView = iView
        mModel = TimeSortModel()
    }

    /**
     * Follows the same paging rules as the donation list: page 1 owns the full-screen states, and
     * later pages only add a message and update load-more.
     */
    override fun getMyContributeList(staff_no: String, page: Int, pagesize: Int) {
        HttpManager.newInstance().commonRequest(mModel.getMyContributeList(staff_no,page,pagesize),object : BaseObserver<Result<MyContributeListBean>>(AppUtils.getContext()){
            override fun onSuccess(t: Result<MyContributeListBean>?) {
                if (t?.status==200){
                    val data = t.data
                    // Null data under status 200 is handled like a server failure: page 1 shows
                    // the error state, later pages keep load-more on.
                    if (data == null){
                        if (page==1){
                            mView.ErrorData()
                            mView.isLoadMore(false)
                        }else{
                            mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                            mView.isLoadMore(true)
                        }
                    }else{
                        data.run {
                            // An empty page 1 shows NoData; an empty later page means the last
                            // page was already shown, so load-more is switched off.
                            if (list==null||list.size==0){
                                if (page==1){
                                    mView.NoData()
                                    mView.isLoadMore(false)
                                }else{
                                    mView.showErrorMsg("没有更多数据")
                                    mView.isLoadMore(false)
                                }
                            }else{
                                // With pagesize 20, a page of 20 leaves load-more on and a page of
                                // 12 turns it off; exactly 20 remaining records cost one extra
                                // request that returns empty.
                                if (list.size<pagesize){
                                    mView.isLoadMore(false)
                                }else{
                                    mView.isLoadMore(true)
                                }
                                // Hands the view the full MyContributeListBean received through
                                // run.
                                mView.setMyContributeList(this)
                            }
                        }
                    }
                }else{
                    // A non-200 status shows the message; only page 1 goes into the error state.
                    mView.showErrorMsg(t?.msg)
                    if (page==1){
                        mView.ErrorData()
                    }else{
                        mView.isLoadMore(true)
                    }
                }
            }

            // Failure on a later page keeps load-more enabled so the same page can be requested
            // again.
            override fun onFail(e: ApiException?) {
                if (page==1){
                    mView.ErrorData()
                }else{
                    mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    mView.isLoadMore(true)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }

            override fun onComplete() {
            }

        },mView.binLifecycle())
    }

    /**
     * Shows the dialog before the request starts; onComplete does nothing, so closing it depends
     * on onSuccess or onFail running.
     */
    override fun getCertificateInfo(id: String) {
        mView.showLoadDiaLog()
        HttpManager.newInstance().commonRequest(mModel.getCertificateInfo(id),
            object :BaseObserver<Result<CertificateInfoBean>>(AppUtils.getContext()){
                override fun onSuccess(t: Result<CertificateInfoBean>?) {
                    // Needs status 200 and non-null data. A 200 reply with null data takes the
                    // else branch and shows t?.msg, which may itself be null.
                    if (t?.status==200 && t.data != null){
                        mView.setCertificateInfo(t.data)
                    }else{
                        mView.showErrorMsg(t?.msg)
                    }
                    // Runs after either branch, so the dialog closes whether or not certificate
                    // info was delivered.
                    mView.hideLoadDiaLog()
                }

                override fun onFail(e: ApiException?) {
                    mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                    mView.hideLoadDiaLog()
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onComplete() {
                }

            },mView.binLifecycle())
    }
}
