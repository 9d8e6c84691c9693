/*
 * One group row: id, name, portrait and a selection flag.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupCellInfoEntity implements Serializable{


    /**
     * groupId : 群 id
     * groupName : 群昵称
     * portrait : 群头像
     */

    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("portrait")
    public String portrait;

    /**
     * Gson still maps this unannotated field by its name; it starts false when the JSON omits it.
     */
    public boolean isSelected = false;
}
