/*
 * Count of group managers together with the list of managers.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * managerNum comes from its own key, and nothing here keeps it equal to the size of managerList.
 */
public class GroupManagerCollectionEntity implements Serializable {


    /**
     * managerNum : 9
     * managerList : [{"id":1,"name":"姓名","avatar":"头像地址"}]
     */

    @SerializedName("managerNum")
    public Integer managerNum;

    /**
     * id : 1
     * name : 姓名
     * avatar : 头像地址
     */

    @SerializedName("managerList")
    public List<GroupManagerEntity> managerList;


}
