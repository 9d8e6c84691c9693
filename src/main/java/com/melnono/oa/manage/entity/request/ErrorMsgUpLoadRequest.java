/*
 * Uploads a batch of error messages as a list of ErrorMsgUpLoadRequestEntity items under the
 * errorMsgs key; the list may be empty.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.ErrorMsgUpLoadRequestEntity;

import java.util.List;

public class ErrorMsgUpLoadRequest extends BaseRequest {

    @SerializedName("errorMsgs")
    public List<ErrorMsgUpLoadRequestEntity> errorMsgs;
}
