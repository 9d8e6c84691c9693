/*
 * Holds one meeting: theme, times, status, play and preface links, room details, an invitee list,
 * speaker and tutor objects, and join and speaking codes. speakerMail and toutorMail are
 * SpeakEntity objects, not mail strings, and mails is a list of MailEntity. fileUrl and fileType
 * carry no annotation, so under default naming they bind to keys named after the fields.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeetingEntity implements Serializable {

    /**
     * id : 1111
     * conferenceTheme : PPT自动演示测试
     * speakerMail : 主讲人
     * startTime : 1524279900000
     * endTime : 1524279900000
     * expiredTime : 1524279900000
     * status : 0 //0：未开始 1：直播中 2：回拨 3：回拨中 4：会议已删除 5：服务已到期
     * roomDetail : {"roomId":84819}
     * countdown : -1327230 倒计时(秒)
     */

    @SerializedName("id")
    public long id;
    @SerializedName("conferenceTheme")
    public String conferenceTheme;
    @SerializedName("speakerMail")
    public MeetingEntity.SpeakEntity speakerMail;//主讲人
    /**
     * The times are primitive longs and read 0 when absent. countdown is signed, as the sample
     * value -1327230 shows.
     */
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("expiredTime")
    public long expiredTime;
    @SerializedName("status")
    public int status;
    /**
     * The payload key is playbackUrl while the field is playUrl; only the annotation string binds
     * it.
     */
    @SerializedName("playbackUrl")
    public String playUrl;// 直播/回播url
    @SerializedName("conferenceType")
    public int conferenceType;
    @SerializedName("countdown")
    public long countdown;
    @SerializedName("roomDetail")
    public MeetingEntity.MeetingRoomEntity roomDetail;
    @SerializedName("mails")
    public List<MeetingEntity.MailEntity> mails;
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("joinType")
    public Integer joinType;
    @SerializedName("joinTypeStr")
    public String joinTypeStr;
    @SerializedName("speakWay")
    public Integer speakWay;
    @SerializedName("prefaceUrl")
    public String prefaceUrl;
    @SerializedName("modifyAble")
    public int modifyAble;//1：可取消 0：取消不可用或不展示

    public String fileUrl;

    public String fileType; //文件类型

    @SerializedName("type")
    public Integer type;

    @SerializedName("toutorMail")
    public SpeakEntity toutorMail;


    /**
     * MailEntity binds the cascadeId key to a Long named id, so code reading id gets the cascade
     * value, and an absent key gives null.
     */
    public static class MailEntity implements Serializable {

        @SerializedName("cascadeId")
        public Long id;
        @SerializedName("name")
        public String name;

        @SerializedName("headImageUrl")
        public String headImageUrl;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("mail")
        public String mail;
        @SerializedName("type")
        public int type;
    }

    /**
     * MailEntity1 reads the same keys as MailEntity but keeps cascadeId under its own name as a
     * primitive long, which reads 0 when absent.
     */
    public static class MailEntity1 implements Serializable {

        @SerializedName("cascadeId")
        public long cascadeId;
        @SerializedName("name")
        public String name;

        @SerializedName("headImageUrl")
        public String headImageUrl;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("mail")
        public String mail;
        @SerializedName("type")
        public int type;
    }

    /**
     * roomId is a Long; the three codes and joinRoomUrl are Strings that stay null when the
     * response omits them.
     */
    public static class MeetingRoomEntity implements Serializable {
        /**
         * roomId : 84819
         */

        @SerializedName("roomId")
        public Long roomId;
        @SerializedName("studentCode")
        public String studentCode;
        @SerializedName("teacherCode")
        public String teacherCode;
        @SerializedName("adminCode")
        public String adminCode;
        @SerializedName("joinRoomUrl")
        public String joinRoomUrl;

    }

    /**
     * SpeakEntity has both id and cascadeId as Longs read from separate keys, so neither one fills
     * in for the other.
     */
    public static class SpeakEntity implements Serializable {

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;

        @SerializedName("headImageUrl")
        public String headImageUrl;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("mail")
        public String mail;
        @SerializedName("cascadeId")
        public Long cascadeId;
        @SerializedName("type")
        public int type;
    }
}
