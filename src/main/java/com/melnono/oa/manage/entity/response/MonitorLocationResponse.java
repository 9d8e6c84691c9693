/*
 * Parses a monitor location reply. The "data" object becomes one DataBean holding an id,
 * coordinates, a category name and an id path.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class MonitorLocationResponse extends BaseResponse {

  @SerializedName(value = "data")
  public DataBean data;

  public static class DataBean implements Serializable
  {
    @SerializedName(value = "id")
    public int id;
    /**
     * Coordinates arrive as strings here, unlike the double fields of the map entries, so they
     * must be parsed before numeric use.
     */
    @SerializedName(value = "latitude")
    public String latitude;
    @SerializedName(value = "longitude")
    public String longitude;
    @SerializedName(value = "cat_name")
    public String catName;
    @SerializedName(value = "id_path")
    public String idPath;
  }
}
