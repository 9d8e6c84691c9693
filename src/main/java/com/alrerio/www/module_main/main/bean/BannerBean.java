/*
 * Serializable banner entry. The getters expose only the link and the image URL, while id and
 * title are reached through the public fields.
 */
package com.alrerio.www.module_main.main.bean;

import java.io.Serializable;

/**
 * 首页轮播图：图片地址与点击打开的链接（"###" 或空表示不跳转）。
 */
public class BannerBean implements Serializable {
    public int id;
    public String title;
    public String link;
    public String url_banner_img;

    public String getLink() {
        return link;
    }

    public String getUrl_banner_img() {
        return url_banner_img;
    }
}
