/*
 * Loads one page of the user's donation list through ProjectSortModel and turns each reply into
 * calls on the view. The constructor fills the inherited mView and mModel fields that the request
 * uses. Each reply ends in one of three outcomes: the error state, the empty state, or a list plus
 * a load-more flag. Which one depends on status, data, list size and whether page is 1. The
 * Disposable goes to addSubscribe, and the request is bound to the view through binLifecycle.
 */
package com.alrerio.www.module_main.love.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.mvp.contranct.ProjectSortContranct
import com.alrerio.www.module_main.love.mvp.model.ProjectSortModel
import io.reactivex.disposables.Disposable

@Suppress("NAME_SHADOWING")
class ProjectSortPresenter constructor(iView: ProjectSortContranct.View): ProjectSortContranct.Presenter(){

    init {
        mView = iView
        mModel = ProjectSortModel()
    }

    /**
     * Page 1 picks between the full-screen error and empty states; later pages only show a message
     * and set load-more, so rows already loaded stay on screen.
     */
    override fun getMyDonationList(staff_no: String, page: Int, pagesize: Int) {
       HttpManager.newInstance().commonRequest(mModel.getMyDonationList(staff_no,page,pagesize),
           object :BaseObserver<Result<MyDonationListBean>>(AppUtils.getContext()){
               override fun onSuccess(t: Result<MyDonationListBean>?) {
                   if (t?.status ==200){
                       val data = t.data
                       if (data == null){
                           // A 200 reply with null data counts as a failure: page 1 turns
                           // load-more off, while later pages leave it on so the user can try
                           // again.
                           if (page==1){
                               mView.ErrorData()
                               mView.isLoadMore(false)
                           }else{
                               mView.showErrorMsg("服务器繁忙，请稍后尝试！")
                               mView.isLoadMore(true)
                           }
                       }else{
                           data.run {
                               // An empty list on page 1 means there are no records, and on a
                               // later page it means the end was reached; load-more is off in both
                               // cases.
                               if (list==null || list.size==0){
                                   if (page==1){
                                       mView.NoData()
                                       mView.isLoadMore(false)
                                   }else{
                                       mView.showErrorMsg("没有更多数据")
                                       mView.isLoadMore(false)
                                   }
                               }else{
                                   // A short page ends paging. With pagesize 10, 7 items turn
                                   // load-more off, but exactly 10 leave it on; the next call then
                                   // gets an empty list and stops at the branch above.
                                   if (list.size<pagesize){
                                       mView.isLoadMore(false)
                                   }else{
                                       mView.isLoadMore(true)
                                   }
                                   // Passes the whole MyDonationListBean (the run receiver), not
                                   // just its list.
                                   mView.setMyDonationList(this)
                               }
                           }
                       }
                   }else{
                       // A non-200 status shows the error state on page 1. On a later page the
                       // loaded list stays on screen and only the message is shown.
                       mView.showErrorMsg(t?.msg)
                       if (page==1){
                           mView.ErrorData()
                       }else{
                           mView.isLoadMore(true)
                       }
                   }
               }

               // On page 1 only the error state is shown and load-more is not touched; later pages
               // keep load-more on for a retry.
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
}
