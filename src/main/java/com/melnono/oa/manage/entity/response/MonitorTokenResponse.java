/*
 * Parses a monitor token reply. The "data" object becomes a TokenEntity. It holds the token
 * string, the is_permission number and a nested MyPermission object whose booleans are named after
 * camera and device features.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class MonitorTokenResponse extends BaseResponse {

  @SerializedName(value = "data")
  public TokenEntity tokenEntity;

  public static class TokenEntity implements Serializable {
    /**
     * The field keeps the JSON key's underscore name, and as a primitive int it reads 0 when the
     * key is absent.
     */
    @SerializedName(value = "is_permission")
    public int is_permission;
    @SerializedName(value = "token")
    public String token;
    @SerializedName(value = "permission")
    public MyPermission permission;

    /**
     * Every flag is a primitive boolean, so a permission key missing from the reply reads as
     * false.
     */
    public class MyPermission {
      @SerializedName(value = "look_camera")
      public boolean lookCamera;
      @SerializedName(value = "statistics")
      public boolean statistics;
      @SerializedName(value = "history_videos")
      public boolean historyVideos;
      @SerializedName(value = "screenshot")
      public boolean screenshot;
      @SerializedName(value = "video")
      public boolean video;
      @SerializedName(value = "talkback")
      public boolean talkback;
      @SerializedName(value = "set_place_img")
      public boolean setPlaceImg;
      @SerializedName(value = "device_management")
      public boolean deviceManagement;
      @SerializedName(value = "device_add")
      public boolean deviceAdd;
      @SerializedName(value = "device_del")
      public boolean deviceDel;
      @SerializedName(value = "device_update_name")
      public boolean deviceUpdateName;
    }
  }
}
