/*
 * Drives the article screen's two requests, loading the detail and liking, through
 * HttpManager.commonRequest. Both use the ArticleDetailModel created in init and the view's
 * lifecycle binding. Each observer registers its Disposable through addSubscribe. It maps a usable
 * status-200 result to the matching view callback and anything else to showErrorMsg.
 */
package com.example.module_employees_world.presenter

import com.example.module_employees_world.bean.ArticleDetaiBean
import com.example.module_employees_world.contranct.ArticleDetailContract
import com.example.module_employees_world.model.ArticleDetailModel
import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver

import io.reactivex.disposables.Disposable

class ArticleDetailPresenter(view: ArticleDetailContract.IArticleDetailView) : ArticleDetailContract.ArticleDetailPresenter() {

    init {
        mView = view
        mModel = ArticleDetailModel()
    }

    override fun setArticleLike(magazine_id: Int, article_id: Int, type: String) {
        HttpManager.newInstance()
            .commonRequest(
                mModel.setArticleLike(magazine_id, article_id, type),
                object : BaseObserver<Result<Any>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<Any>?) {
                        // Only the status is checked, because the like response body is never
                        // read. A null response or a non-200 status shows a fixed message, not the
                        // server's msg.
                        if(t!=null && t.status==200){
                            mView.setArticleLike()
                        }else{
                            mView.showErrorMsg("数据请求失败")
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        // With a null exception, e?.toString() yields null, and showErrorMsg
                        // receives that null.
                        mView.showErrorMsg(e?.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {
                    }

                }, mView.binLifecycle()
            )
    }

    override fun getArticleDetail(article_id: Int) {
        HttpManager.newInstance()
            .commonRequest(
                mModel.getArticleDetail(article_id),
                object : BaseObserver<Result<ArticleDetaiBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<ArticleDetaiBean>?) {
                        // All three checks are combined so the non-null assertion on data cannot
                        // throw. For example, a 200 response with no data still shows the failure
                        // message.
                        if(t!=null && t.status==200 && t.data!=null){
                            mView.getArticleDetail(t.data!!)
                        }else{
                            mView.showErrorMsg("数据请求失败")
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        // Same handling as the like failure above: a null exception reaches the
                        // view as a null message.
                        mView.showErrorMsg(e?.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {
                    }

                }, mView.binLifecycle()
            )
    }
}
