/*
 * Sends free-text feedback as a single string under the content key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class FeedbackRequest extends BaseRequest {

    @SerializedName("content")
    public String content;
}
