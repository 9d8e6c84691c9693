/*
 * Meeting request body for Gson; every field is boxed, so any field left null is dropped from the
 * JSON under Gson's default settings, and a caller sends only what it has set.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.MeetingEntity;

import java.util.List;

public class CreateMeetingRequest extends BaseRequest {
    @SerializedName("id")
    public Long id;

    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("conferenceTheme")
    public String  conferenceTheme;

    @SerializedName("conferenceType")
    public Integer conferenceType;

    @SerializedName("startTime")
    public Long startTime;

    @SerializedName("endTime")
    public Long endTime;

    @SerializedName("speakWay")
    public Integer speakWay;

    /**
     * The tutor and speaker entries reuse MeetingEntity.SpeakEntity and mails reuses
     * MeetingEntity.MailEntity, so changes to those types also change this JSON.
     */
    @SerializedName("toutorMail")
    public MeetingEntity.SpeakEntity toutorMail;

    @SerializedName("speakerMail")
    public MeetingEntity.SpeakEntity speakerMail;

    @SerializedName("mails")
    public List<MeetingEntity.MailEntity> mails;

    @SerializedName("joinType")
    public Integer joinType;
}
