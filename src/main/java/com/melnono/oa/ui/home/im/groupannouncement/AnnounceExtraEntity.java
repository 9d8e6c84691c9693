/*
 * Gson payload for a chat message's extra, holding the saved announcement's id.
 */
package com.melnono.oa.ui.home.im.groupannouncement;

import com.google.gson.annotations.SerializedName;

public class AnnounceExtraEntity {

    @SerializedName("noticeId")
    public Long noticeId;//	Long	公告id
}
