/*
 * Gson target for the launch guide screen: a title, an image, a link or content, and a number
 * shown beneath it.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;

/**
 * 启动引导：图片、跳转链接或内容，以及底部展示的数据（show_type 1 访问量，2 评论量，3 发帖量）。
 */
public class GuideBean implements Serializable {
    private String title;
    private String img;
    private String link;
    private String content;
    /**
     * 1, 2 or 3 selects which count show_data holds.
     */
    private int show_type;
    private int show_data;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getShow_data() {
        return show_data;
    }
}
