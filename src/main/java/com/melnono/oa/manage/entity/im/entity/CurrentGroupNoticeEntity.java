package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentGroupNoticeEntity implements Serializable {

    /**
     * creatorAvatar : 创建人头像
     * creatorName : 创建人姓名
     * sendTime : 发送的时间
     * notice : 公告内容
     * unReadUserNum : 未读的人数
     * unReadUserList : [{"id":1,"staffNo":"员工编号"，"name":"姓名"}]
     * readUserNum : 已读的人数
     * readUserList : [{"id":1,"name":"姓名"}]
     */

    @SerializedName("creatorAvatar")
    public String creatorAvatar;
    @SerializedName("creatorName")
    public String creatorName;
    /**
     * sendTime is filled from the JSON key createTime.
     */
    @SerializedName("createTime")
    public Long sendTime;
    /**
     * content is filled from the JSON key notice.
     */
    @SerializedName("notice")
    public String content;
    /**
     * The counts arrive as their own fields; nothing here derives them from the sizes of the two
     * lists.
     */
    @SerializedName("unReadUserNum")
    public Integer unReadUserNum;
    @SerializedName("readUserNum")
    public Integer readUserNum;
    /**
     * id : 1
     * staffNo : 员工编号
     * name : 姓名
     */

    @SerializedName("unReadUserList")
    public List<IMFriendEntity> unReadUserList;
    /**
     * id : 1
     * name : 姓名
     */

    @SerializedName("readUserList")
    public List<IMFriendEntity> readUserList;
}
