/*
 * Sends a boxed emailStatus code, which is left out under Gson defaults when it is null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class EmailSwitchRequest extends BaseRequest {

    @SerializedName("emailStatus")
    public Integer emailStatus;


}
