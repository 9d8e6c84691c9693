/*
 * Gson model of the home bottom-bar setup. It holds the sign-in view mode, theme and app
 * configuration, the list of bar entries, an annual summary block, and a clock-in entry carrying
 * colleagues' attendance states. The nested types are all Serializable, so the whole graph can go
 * through Java serialization.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBottmTabEntity implements Serializable {


    @SerializedName("signView")
    public Integer signView;          //底部栏 默认：1：签到 2：无 3：SE无线打卡 4：RFID无线打卡
    @SerializedName("conf")
    public ThemeConfEntity conf;
    @SerializedName("appConf")
    public AppConfigEntity appConf;                  //底部栏配置
    /**
     * The key applicationDtoList fills a list of HomeBottmTabCellEntity, not of the nested
     * ApplicationDto declared below.
     */
    @SerializedName("applicationDtoList")
    public List<HomeBottmTabCellEntity> homeBottmTabCellEntityList;
    @SerializedName("oaAnnualDto")
    public OaAnnualDto oaAnnualDto;

    @SerializedName("clockInRightAppli")
    public ClockInRightAppli clockInRightAppli;

    public static class OaAnnualDto implements Serializable {

        /**
         * The keys botton_ur1 and head_ur1 end in the digit 1, and the fields match them. The
         * annotations must keep that exact spelling.
         */
        @SerializedName("botton_ur1")
        public String botton_ur1;
        @SerializedName("description")
        public String description;
        @SerializedName("num")
        public Integer num;
        @SerializedName("head_ur1")
        public String head_ur1;
    }

    public static class ClockInRightAppli implements Serializable{

        @SerializedName("appId")
        public Integer appId;
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("url")
        public String url;
        @SerializedName("isSenior")
        public String isSenior;
        @SerializedName("seniorStatusDto")
        public List<SeniorStatusDto> seniorStatusDtoList;
    }

    public static class SeniorStatusDto implements Serializable{

        @SerializedName("chineseName")
        public String chineseName;
        @SerializedName("attendanceStatus")
        public String attendanceStatus;
    }

    public static class ApplicationDto implements Serializable{
        @SerializedName("isSenior")
        public String isSenior;
        @SerializedName("seniorStatusDto")
        public List<SeniorStatusDto> seniorStatusDtoList;
    }
}
