/*
 * Holds a parsed place-list reply. Gson builds one DataEntity for each element of the "data" array
 * and copies "extra" as plain text.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MapPlaceResponse extends BaseResponse {

  @SerializedName(value = "data")
  public List<DataEntity> data;

  /**
   * All three counts and the id are primitive ints, so any key missing from an element reads as 0,
   * not null.
   */
  public static class DataEntity {
    @SerializedName(value = "camera_count")
    public int cameraCount;
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "offline_count")
    public int offlineCount;
  }

  @SerializedName(value = "extra")
  public String extra;
}
