/*
 * Request body with a meeting id, a list of MeetingEntity.MailEntity1 entries under "mails", and a
 * speakWay code.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.MeetingEntity;

import java.util.List;

public class AddAttendeesRequest extends BaseRequest {
    /**
     * Primitive long, so it is serialized as 0 when never set.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("mails")
    public List<MeetingEntity.MailEntity1> mails;
    /**
     * Boxed, so with Gson's default settings it is left out of the JSON while null.
     */
    @SerializedName("speakWay")
    public Integer speakWay;
}
