/*
 * Sends a list of integer IDs under the ids key to save the workbench.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class SaveWorkBenchRequest extends BaseRequest {

    @SerializedName("ids")
    public List<Integer> ids;
}
