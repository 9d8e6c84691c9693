/*
 * One comment as ArticleCommentAdapter shows it; an empty comment_face makes the adapter hide the
 * sticker image.
 */
package com.example.module_employees_world.bean

import java.io.Serializable

data class ArticleCommentListBean(
    val avatar: String,
    val comment_face: String,
    val content: String,
    val created_at: String,
    val id: Int,
    val user_id: Int,
    val user_name: String
): Serializable
