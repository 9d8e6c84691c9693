/*
 * Supplies the comment-list request by passing its four arguments unchanged to the
 * CommunityServiceApi service obtained from HttpManager.
 */
package com.example.module_employees_world.model

import com.example.module_employees_world.CommunityServiceApi
import com.example.module_employees_world.bean.ArticleCommentBean
import com.example.module_employees_world.contranct.ArticleCommentContract
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager

import io.reactivex.Observable

class ArticleCommentModel : ArticleCommentContract.IArticleCommentModel {
    override fun getArticleCommentList(
        magazine_id: Int,
        article_id: Int,
        page: Int,
        limit: Int
    ): Observable<Result<ArticleCommentBean>> {
        // The Observable is returned unsubscribed; ArticleCommentPresenter hands it to
        // commonRequest, which drives the request.
        return HttpManager.newInstance().getService(CommunityServiceApi::class.java)
            .getArticleComment(magazine_id, article_id, page, limit)
    }

}
