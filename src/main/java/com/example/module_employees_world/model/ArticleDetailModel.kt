/*
 * Supplies the article detail and like requests. Each passes its arguments straight to the
 * matching CommunityServiceApi call from HttpManager and returns the Observable unsubscribed.
 */
package com.example.module_employees_world.model

import com.example.module_employees_world.CommunityServiceApi
import com.example.module_employees_world.bean.ArticleDetaiBean
import com.example.module_employees_world.contranct.ArticleDetailContract
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager

import io.reactivex.Observable

class ArticleDetailModel : ArticleDetailContract.IArticleDetailModel {
    override fun setArticleLike(
        magazine_id: Int,
        article_id: Int,
        type: String
    ): Observable<Result<*>> {
        // The type string is forwarded as is; this model does not check its value.
        return HttpManager.newInstance().getService(CommunityServiceApi::class.java)
            .setArticleLike(magazine_id, article_id, type)
    }

    override fun getArticleDetail(article_id: Int): Observable<Result<ArticleDetaiBean>> {
        return HttpManager.newInstance().getService(CommunityServiceApi::class.java)
            .getArticleDetail(article_id)
    }
}
