package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRGroupInfoEntity implements Serializable {


    /**
     * identityId : 二维码所对应的身份 id 号
     * groupId : 群聊 id
     * qrcodeId : 忽略……
     */

    @SerializedName("identityId")
    public Long identityId;
    /**
     * All three ids are Long and null when absent.
     */
    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("qrcodeId")
    public Long qrcodeId;
}
