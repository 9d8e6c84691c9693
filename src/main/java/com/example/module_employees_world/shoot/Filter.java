/*
 * Holds one selectable effect or filter entry: a name, an image resource ID, an optional Chinese
 * display name and a selected flag. The name and image are fixed at construction. nameCN stays
 * null with the two-argument constructor. Only the selected flag changes afterwards, and it starts
 * out false.
 */
package com.example.module_employees_world.shoot;

/**
 * icon|name组成的Filter类
 */

public class Filter {
    public Filter(String name, int imageId){
        this.name = name;
        this.imageId = imageId;
    }
    public Filter(String name,int imageId,String nameCN){
        this.name = name;
        this.imageId = imageId;
        this.nameCN = nameCN;
    }
    /**
     * 特效中文名称
     */
    private String nameCN;
    /**
     * 特效/滤镜名字
     */
    private String name;
    /**
     * 图片的资源ID
     */
    private int imageId;

    public String getNameCN() {
        return nameCN;
    }
    public String getName() {
        return name;
    }
    public int getImageId() {
        return imageId;
    }
    /**
     * 判断此项某特效是否被选中
     */
    private boolean isSelected = false;
    public boolean isSelected() {
        return isSelected;
    }
    /**
     * 设置是否选中某项
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
