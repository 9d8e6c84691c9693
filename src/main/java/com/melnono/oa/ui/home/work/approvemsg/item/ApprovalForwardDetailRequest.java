/*
 * Request body holding a single primitive id, serialized under the key "id".
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApprovalForwardDetailRequest extends BaseRequest {
    @SerializedName("id")
    public long id;
}
