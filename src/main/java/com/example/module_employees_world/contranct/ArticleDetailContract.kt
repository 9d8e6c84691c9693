/*
 * Declares the view, model and presenter contracts for one article's detail and for liking it. The
 * view receives the detail bean, or a bare callback once a like succeeds.
 */
package com.example.module_employees_world.contranct

import com.example.module_employees_world.bean.ArticleDetaiBean
import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result

import io.reactivex.Observable

interface ArticleDetailContract {
    interface IArticleDetailView: MvpView {
        fun getArticleDetail(bean: ArticleDetaiBean)
        fun setArticleLike()
    }
    interface IArticleDetailModel: BaseModel {
        fun getArticleDetail(article_id:Int):Observable<Result<ArticleDetaiBean>>
        /**
         * Result<*> is enough here because the presenter reads only the status of a like response,
         * never its body.
         */
        fun setArticleLike(magazine_id: Int, article_id: Int, type: String):Observable<Result<*>>
    }
    abstract class ArticleDetailPresenter: BasePreaenter<IArticleDetailView,IArticleDetailModel>(){
        abstract fun getArticleDetail(article_id:Int)
        abstract fun setArticleLike(magazine_id:Int,article_id:Int,type:String)
    }
}
