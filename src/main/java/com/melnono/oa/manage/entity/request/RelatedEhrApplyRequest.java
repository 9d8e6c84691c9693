/*
 * Request body holding a list of approval type strings, which Gson writes under the
 * approveTypeList key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.ArrayList;

public class RelatedEhrApplyRequest extends BaseRequest {
    @SerializedName("approveTypeList")
    public ArrayList<String> approveTypeList;
}
