/*
 * Sends a list of ImMsgEntity items; the field imMsgEntities is written under the plain JSON key
 * list.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.ImMsgEntity;

import java.util.List;

public class ImSettingRequest extends BaseRequest {


    @SerializedName("list")
    public List<ImMsgEntity> imMsgEntities;
}
