/*
 * Serializable holder of magazine and article ids plus like and comment types.
 */
package com.example.module_employees_world.bean

import java.io.Serializable

data class ArticleEventBusBean(val magazine_id:Int,val article_id:Int,val likeType:Int,val commentType:Int):Serializable
