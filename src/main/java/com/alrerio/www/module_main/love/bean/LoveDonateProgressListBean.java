/*
 * Serializable progress entry whose nested ImagesBean is also Serializable. Java serialization
 * needs that for the whole object graph, including the images list.
 */
package com.alrerio.www.module_main.love.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 捐助项目的一条进度：发布时间、内容和配图。
 */
public class LoveDonateProgressListBean implements Serializable {

    private String created_at;
    private String content;
    private List<ImagesBean> images;

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
