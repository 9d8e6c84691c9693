/*
 * Gson-mapped response for a page of comments: the data array becomes a list of CommentsData, the
 * same type found under posts, and pageDto carries the paging returned with it.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class BeautyInMelnoNoDataCommentResponse extends BaseResponse {

    @SerializedName("data")
    public List<BeautyInMelnoNoDataObjectResponse.CommentsData> comments;
    @SerializedName("pageDto")
    public PageDto pageDto;

    public List<BeautyInMelnoNoDataObjectResponse.CommentsData> getComments() {
        return comments;
    }

    public PageDto getPageDto() {
        return pageDto;
    }
}
