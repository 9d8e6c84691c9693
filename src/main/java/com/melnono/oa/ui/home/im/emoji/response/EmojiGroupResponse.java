/*
 * Gson maps the response's "data" array onto a list of group entities; the remaining fields come
 * from BaseResponse.
 */
package com.melnono.oa.ui.home.im.emoji.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiGroupEntity;

import java.util.List;

public class EmojiGroupResponse extends BaseResponse {

    @SerializedName("data")
    public List<EmojiGroupEntity> data;
}
