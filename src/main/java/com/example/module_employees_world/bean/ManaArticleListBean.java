/*
 * Holds one category of magazine articles: a category name and the articles under it. Gson maps
 * each field from JSON through its @SerializedName key.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManaArticleListBean implements Serializable {
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("article_list")
    public List<ArticleListBean> articleList;

    /**
     * Static, so an instance can be created without an enclosing ManaArticleListBean. Each article
     * also carries its own category name and its magazine ids.
     */
    public static class ArticleListBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("author")
        public String author;
        @SerializedName("read_count")
        public int readCount;
        @SerializedName("like_count")
        public int likeCount;
        @SerializedName("comment_count")
        public int commentCount;
        @SerializedName("article_like")
        public boolean articleLike;
        @SerializedName("magazine_id")
        public int magazineId;
        @SerializedName("magazine_category_id")
        public int magazineCategoryId;
        @SerializedName("sort")
        public int sort;
        @SerializedName("created_id")
        public int createdId;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Typed Object, so Gson keeps whatever JSON value arrives: null, a String for a string, a
         * Double for a number, or a map for an object.
         */
        @SerializedName("deleted_at")
        public Object deletedAt;
        /**
         * This key repeats the outer category_name. The isTitle field below has no annotation, so
         * Gson fills it only from a key named exactly isTitle; when that key is absent it stays
         * false.
         */
        @SerializedName("category_name")
        public String categoryName;
        public boolean isTitle;
    }
}
