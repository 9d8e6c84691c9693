package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * groupId is mapped though the sample list omits it.
 */
public class QueryGroupInfoEntity implements Serializable{


    /**
     * groupName : 群名称
     * portrait : 群头像
     * notice : 群公告
     * creatorId : 群创建者Id
     * description : 群描述
     * memberNum : 群成员的人数
     * memberInfoList : [{"id":1,"staffNo":"员工编号"，"name":"姓名"}]
     */

    @SerializedName("groupId")
    public Long groupId;

    @SerializedName("groupName")
    public String groupName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("notice")
    public String notice;
    @SerializedName("creatorId")
    public Long creatorId;
    @SerializedName("description")
    public String description;
    /**
     * memberNum is its own field, not derived from the list, which is read from memberInfoList
     * into imFriendEntityList.
     */
    @SerializedName("memberNum")
    public Integer memberNum;
    /**
     * id : 1
     * staffNo : 员工编号
     * name : 姓名
     */

    @SerializedName("memberInfoList")
    public List<IMFriendEntity> imFriendEntityList;
}
