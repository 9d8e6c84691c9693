/*
 * Short staff card with id, name, avatar and position, used for the applicant in
 * IMFrinedApplyEntity.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMStaffInfoCellEntity implements Serializable {
    /**
     * id : 1
     * name : name
     * avatar : avatar
     * position : position
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    /**
     * position is a plain String here, unlike the Position object in UserInfoDto.
     */
    @SerializedName("position")
    public String position;
}
