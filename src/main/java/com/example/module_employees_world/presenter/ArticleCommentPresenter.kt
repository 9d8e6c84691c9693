/*
 * Loads a page of article comments. The init block wires in the given view and a new
 * ArticleCommentModel. Each request hands the model's Observable to HttpManager.commonRequest,
 * together with an observer and the view's lifecycle binding. The observer turns the outcome into
 * a view call: the comment bean or an error message.
 */
package com.example.module_employees_world.presenter

import com.example.module_employees_world.bean.ArticleCommentBean
import com.example.module_employees_world.contranct.ArticleCommentContract
import com.example.module_employees_world.model.ArticleCommentModel
import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver

import io.reactivex.disposables.Disposable

class ArticleCommentPresenter(view: ArticleCommentContract.IArticleCommentView) : ArticleCommentContract.ArticleCommentPresenter() {

    init {
        mView = view
        mModel = ArticleCommentModel()
    }

    override fun getArticleCommentList(
        magazine_id: Int,
        article_id: Int,
        page: Int,
        limit: Int
    ) {
        HttpManager.newInstance()
            .commonRequest(
                mModel.getArticleCommentList(magazine_id, article_id, page, limit),
                object : BaseObserver<Result<ArticleCommentBean>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<ArticleCommentBean>?) {
                        if(t!=null){
                            // Status 200 alone is not enough. A null data field is routed to the
                            // server's message, so the non-null assertion below cannot throw.
                            if (t.status==200 && t.data!=null){
                                mView.getArticleCommentList(t.data!!)
                            }else{
                                mView.showErrorMsg(t.msg)
                            }
                        }else{
                            // A null response falls back to a fixed message, because there is no
                            // server msg to show.
                            mView.showErrorMsg("数据有误，请稍等重试")
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        // e.toString() on a null exception gives the text "null" instead of
                        // throwing, so the view still receives a message.
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                       // Passes the subscription to the base presenter's addSubscribe before any
                       // result arrives.
                       addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                }, mView.binLifecycle()
            )
    }
}
