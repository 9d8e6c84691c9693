/*
 * Article detail fields; comment_count is the only var, so it alone can be changed in place.
 */
package com.example.module_employees_world.bean

import java.io.Serializable

data class ArticleDetaiBean(
    val author: String,
    var comment_count: Int,
    val content: String,
    val id: Int,
    val like_count: Int,
    val read_count: Int,
    val title: String
): Serializable
