/*
 * Sends only an expense type id, boxed so that a null value is left out under Gson's default
 * settings.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DelayRelatedDelayApplyRequest extends BaseRequest {

    @SerializedName("expenseTypeId")
    public Integer expenseTypeId;

}
