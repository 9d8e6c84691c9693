/*
 * Holds a parsed zoom-level map reply. Gson builds one DataEntity for each element of the "data"
 * array, and "extra" stays a raw string.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MapZoomResponse extends BaseResponse {

  @SerializedName(value = "data")
  public List<DataEntity> data;

  /**
   * Here id and parentId are both int, so parent links compare without conversion. type keeps the
   * raw integer as sent.
   */
  public static class DataEntity {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "parent_id")
    public int parentId;
    @SerializedName(value = "offline_count")
    public int offlineCount;
    @SerializedName(value = "address_count")
    public int addressCount;
    @SerializedName(value = "cat_name")
    public String catName;
    @SerializedName(value = "camera_count")
    public int cameraCount;
    @SerializedName(value = "address_info")
    public String addressInfo;
    @SerializedName(value = "branch_count")
    public int branchCount;
    @SerializedName(value = "place_count")
    public int placeCount;
    /**
     * Coordinates are primitive doubles here as well, so a missing pair silently becomes 0.0, 0.0.
     */
    @SerializedName(value = "latitude")
    public double latitude;
    @SerializedName(value = "longitude")
    public double longitude;
  }

  @SerializedName(value = "extra")
  public String extra;
}
