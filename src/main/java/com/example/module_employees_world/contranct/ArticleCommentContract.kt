/*
 * Groups the view, model and presenter contracts for loading a page of article comments. The
 * presenter takes the ids and paging arguments, asks the model for an Observable of the wrapped
 * Result, and hands the unwrapped bean to the view.
 */
package com.example.module_employees_world.contranct

import com.example.module_employees_world.bean.ArticleCommentBean
import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result

import io.reactivex.Observable

interface ArticleCommentContract {
    interface IArticleCommentView:MvpView{
        fun getArticleCommentList(bean: ArticleCommentBean)
    }
    interface IArticleCommentModel:BaseModel{
        fun getArticleCommentList(magazine_id:Int,article_id:Int,page:Int,limit:Int):Observable<Result<ArticleCommentBean>>
    }
    abstract class ArticleCommentPresenter:BasePreaenter<IArticleCommentView,IArticleCommentModel>(){
        abstract fun getArticleCommentList(magazine_id:Int,article_id:Int,page:Int,limit:Int)
    }
}
