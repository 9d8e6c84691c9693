/*
 * Carries paging state as primitive ints: total count, current page number, items on this page,
 * page total and page size; absent keys read as 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageDto implements Serializable{

    @SerializedName("count")
    public int count;
    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("curPageCount")
    public int curPageCount;
    @SerializedName("totalPageNum")
    public int totalPageNum;
    @SerializedName("pageSize")
    public int pageSize;
}
