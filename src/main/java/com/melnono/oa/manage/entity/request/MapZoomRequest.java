/*
 * Gson body with a province and a primitive zoom level; unlike its sibling requests, it does not
 * extend the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

public class MapZoomRequest{
    @SerializedName("province")
    public String province;
    @SerializedName("level")
    public int level;
}
