/*
 * Request body with a string id, a "pic" string and a numeric themeId.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AddEmojiThemeRequest extends BaseRequest {
    @SerializedName("id")
    public String id;
    @SerializedName("pic")
    public String pic;
    /**
     * Primitive, so it is always sent, as 0 if never set.
     */
    @SerializedName("themeId")
    public long themeId;
}
