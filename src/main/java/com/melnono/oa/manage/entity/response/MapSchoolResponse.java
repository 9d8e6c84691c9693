/*
 * Holds a parsed map reply whose entries carry counts and coordinates. Gson turns each element of
 * the "data" array into one DataEntity and stores "extra" as a string.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MapSchoolResponse extends BaseResponse {

  @SerializedName(value = "data")
  public List<DataEntity> data;

  /**
   * id is a long but parentId is a String. Gson's string adapter accepts a numeric parent_id and
   * stores its text, so comparing the two needs a conversion.
   */
  public static class DataEntity {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "parent_id")
    public String parentId;
    @SerializedName(value = "id_path")
    public String idPath;
    @SerializedName(value = "offline_count")
    public int offlineCount;
    @SerializedName(value = "address_count")
    public int addressCount;
    @SerializedName(value = "cat_name")
    public String catName;
    @SerializedName(value = "camera_count")
    public int cameraCount;
    @SerializedName(value = "branch_count")
    public int branchCount;
    /**
     * latitude and longitude are primitive doubles, so an entry without them reads as 0.0, 0.0
     * rather than null.
     */
    @SerializedName(value = "latitude")
    public double latitude;
    @SerializedName(value = "longitude")
    public double longitude;
  }

  @SerializedName(value = "extra")
  public String extra;
}
