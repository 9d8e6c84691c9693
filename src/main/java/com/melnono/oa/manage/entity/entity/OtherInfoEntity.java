/*
 * Payload carried by a wake-up link, exposed through read-only getters. The fields have no
 * @SerializedName, so under Gson their names, including article_id, are the JSON keys.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;

/**
 * 唤醒链接携带的数据：type 为 "aixin"（爱心捐赠，id）、"zhidu"（制度）或 "gonggao"（公告），后两者用 article_id
 */
public class OtherInfoEntity implements Serializable {

    private String type;
    private String article_id;
    private String id;

    public String getType() {
        return type;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getId() {
        return id;
    }
}
