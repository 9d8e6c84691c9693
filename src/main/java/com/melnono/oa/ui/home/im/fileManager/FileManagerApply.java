/*
 * Request body for FilService, with Gson writing each field under its own name. requestData fills
 * only userIds, while updateFile fills userId, fileName, fileSize and fileType.
 */
package com.melnono.oa.ui.home.im.fileManager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FileManagerApply implements Serializable {

   @SerializedName("fileName")
                  public String fileName;
   @SerializedName("fileSize")
                  public String fileSize;
   @SerializedName("fileType")
                  public String fileType;
   @SerializedName("groupId")
                  public String groupId;
   @SerializedName("groupName")
                  public String groupName;
   @SerializedName("userId")
                  public String userId;
   @SerializedName("userIds")
                  public List<Long> userIds;
}
