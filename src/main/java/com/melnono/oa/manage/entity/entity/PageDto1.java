/*
 * Carries paging fields; count, curPageCount and totalPageNum are primitive, while pageNum starts
 * at 0 and pageSize stays null unless set or received.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageDto1 implements Serializable {

    @SerializedName("count")
    public int count;
    @SerializedName("pageNum")
    public Integer pageNum = 0;
    @SerializedName("curPageCount")
    public int curPageCount;
    @SerializedName("totalPageNum")
    public int totalPageNum;
    @SerializedName("pageSize")
    public Integer pageSize;
}
