/*
 * One page of comments with its page number, page size and total count.
 */
package com.example.module_employees_world.bean

import java.io.Serializable

data class ArticleCommentBean(
    val current_page: Int,
    val `data`: List<ArticleCommentListBean>,
    val per_page: Int,
    val total: Int
): Serializable
