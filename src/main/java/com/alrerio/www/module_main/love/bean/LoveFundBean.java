/*
 * Holds the love fund home data that Gson fills from JSON. It has a total amount kept as text and
 * two card lists, articles and promote activities, where each card carries an id, a title and an
 * image.
 */
package com.alrerio.www.module_main.love.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoveFundBean implements Serializable {

    @SerializedName("total_money")
    public String totalMoney;
    @SerializedName("articles")
    public List<ArticlesBean> articles;
    @SerializedName("promote_activities")
    public List<PromoteActivitiesBean> promoteActivities;

    /**
     * Article ids are read as int, while activity ids are read as String, so Gson rejects a
     * non-numeric article id but accepts any activity id.
     */
    public class ArticlesBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
    }

    public class PromoteActivitiesBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
    }
}
