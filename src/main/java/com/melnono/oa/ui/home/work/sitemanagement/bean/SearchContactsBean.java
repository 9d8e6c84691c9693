/*
 * Extends the base response with a paged result under "data": page count, total and staff entries
 * reused from ContactsBean. A raw "extra" string is kept alongside it.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

//搜索联系人实体类
public class SearchContactsBean extends BaseResponse{

    @SerializedName("data")
    public DataBean data;
    @SerializedName("extra")
    public String extra;

    public static class DataBean {
        @SerializedName("pages")
        public int pages;
        @SerializedName("total")
        public int total;
        @SerializedName("staffs")
        public List<ContactsBean.DataBean.StaffsBean> staffs;

    }
}
