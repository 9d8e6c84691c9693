/*
 * Department body with a string id, a parent id in pid and a name; each is left out of the JSON
 * when null under Gson defaults.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeptmentRequest extends BaseRequest {


    @SerializedName("id")
    public String id;

    @SerializedName("pid")
    public String pid;

    @SerializedName("name")
    public String name;
}
