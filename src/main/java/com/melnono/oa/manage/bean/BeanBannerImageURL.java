/*
 * Holds one process-wide list of banner images in a single eagerly created instance.
 */
package com.melnono.oa.manage.bean;

import com.melnono.oa.manage.entity.entity.BannerPicData;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存工作台轮播图数据，BannerService 写入，工作台读取
 */
public class BeanBannerImageURL {

    private static final BeanBannerImageURL instance = new BeanBannerImageURL();
    private List<BannerPicData> imagePathList = new ArrayList<>();

    private BeanBannerImageURL() {
    }

    public static BeanBannerImageURL getInstance() {
        return instance;
    }

    public List<BannerPicData> getImagePathList() {
        return imagePathList;
    }

    public void setImagePathList(List<BannerPicData> imagePathList) {
        // A null list is replaced with an empty one, so the getter never returns null; any other
        // list is stored itself, so later changes to it show here.
        this.imagePathList = imagePathList != null ? imagePathList : new ArrayList<BannerPicData>();
    }
}
