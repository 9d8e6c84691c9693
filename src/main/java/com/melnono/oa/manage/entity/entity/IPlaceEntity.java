/*
 * Describes one place: its type, floor, seats, address, image and distance, the cameras attached
 * to it, and a Permissions object of boolean switches. Gson binds each field by the key in its
 * @SerializedName, so Java names can be camelCase while keys stay snake_case, for example
 * placeType from place_type. permissions has no annotation, so under default naming it is read
 * from the key permissions. toString covers most fields but leaves out isTeacher, isSenior and
 * lechange.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IPlaceEntity implements Serializable {


    /**
     * id : 23  场所id
     * name : 绝水十三对矩阵的
     * place_type : 未知       场所类型
     * floors : 3楼       楼层
     * class_no : 啊啊测测       班次
     * seats : 21        总座位数
     * address_name : 新房子六楼        园区名称
     * address_info : 遍布天下      景点名称
     * address_phone :         电话
     * monitor_img :         场所图片
     * distance : 50.153012446645  距离当前用户定位距离
     * class_type : 片区区域
     * cat_name : 片区区域
     * place_type_value : 最最最学习
     * camera : [{"id":13,"name":"测试摄像头-树图04","sn":"","safety_code":"","channel_no":"1"}] 设备信息
     * permissions : {"set_place_img":true,"screenshot":true,"talkback":true,"video":true,"device_management":true,"device_add":true,"device_update_name":true,"device_del":true}
     */

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    /**
     * isTeacher and isSenior are Strings, so a number or string value in the payload is kept as
     * text. Neither appears among the sample keys.
     */
    @SerializedName("isTeacher")
    public String isTeacher;
    @SerializedName("isSenior")
    public String isSenior;
    @SerializedName("place_type")
    public String placeType;
    @SerializedName("floors")
    public String floors;
    @SerializedName("class_no")
    public String classNo;
    @SerializedName("seats")
    public int seats;
    @SerializedName("address_name")
    public String addressName;
    @SerializedName("address_info")
    public String addressInfo;
    @SerializedName("address_phone")
    public String addressPhone;
    @SerializedName("monitor_img")
    public String monitorImg;
    /**
     * distance is a String even though the sample sends 50.153012446645 unquoted. Gson reads such
     * a number into the String as its digits, so any arithmetic on it needs a parse first.
     */
    @SerializedName("distance")
    public String distance;
    @SerializedName("class_type")
    public String class_type;
    @SerializedName("cat_name")
    public String cat_name;
    @SerializedName("place_type_value")
    public String place_type_value;
    /**
     * lechange is a primitive int, so a response without this key gives 0, the first of the two
     * listed values.
     */
    @SerializedName("lechange")
    public int lechange;//0：非微视  1：微视
    @SerializedName("camera")
    public List<CameraBean> camera;
    /**
     * permissions stays null when the key is missing, so reading any flag requires checking this
     * field for null first.
     */
    public Permissions permissions;

    @Override
    public String toString() {
        return "IPlaceEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", placeType='" + placeType + '\'' +
                ", floors='" + floors + '\'' +
                ", classNo='" + classNo + '\'' +
                ", seats=" + seats +
                ", addressName='" + addressName + '\'' +
                ", addressInfo='" + addressInfo + '\'' +
                ", addressPhone='" + addressPhone + '\'' +
                ", monitorImg='" + monitorImg + '\'' +
                ", distance=" + distance +
                ", class_type='" + class_type + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", place_type_value='" + place_type_value + '\'' +
                ", camera=" + camera +
                ", permissions=" + permissions +
                '}';
    }

    /**
     * Each flag is a primitive boolean, so a key missing from the payload reads as false. A
     * response without history_videos yields history_videos false even when every other flag is
     * true.
     */
    public static class Permissions implements Serializable {
        /**
         * set_place_img : true
         * screenshot : true
         * talkback : true
         * video : true
         * device_management : true
         * device_add : true
         * device_update_name : true
         * device_del : true
         */
        @SerializedName("set_place_img")
        public boolean setPlaceImg;//场所图片修改
        @SerializedName("screenshot")
        public boolean screenshot;//截图
        @SerializedName("talkback")
        public boolean talkback;//对讲
        @SerializedName("video")
        public boolean video;//录像
        @SerializedName("device_management")
        public boolean deviceManagement;//设备管理
        @SerializedName("device_add")
        public boolean deviceAdd;//添加设备
        @SerializedName("device_update_name")
        public boolean deviceUpdateName;//设备名称修改
        @SerializedName("device_del")
        public boolean deviceDel;//设备删除
        /**
         * history_videos is not in the sample object above, which lists eight keys; toString
         * prints all nine fields.
         */
        @SerializedName("history_videos")
        public boolean history_videos;//查看历史视频

        @Override
        public String toString() {
            return "Permissions{" +
                    "setPlaceImg=" + setPlaceImg +
                    ", screenshot=" + screenshot +
                    ", talkback=" + talkback +
                    ", video=" + video +
                    ", deviceManagement=" + deviceManagement +
                    ", deviceAdd=" + deviceAdd +
                    ", deviceUpdateName=" + deviceUpdateName +
                    ", deviceDel=" + deviceDel +
                    ", history_videos=" + history_videos +
                    '}';
        }
    }


    /**
     * CameraBean maps one camera row. channel_no, sn and safety_code are Strings, so the sample
     * channel "1" stays text. id is a primitive int that reads 0 when missing.
     */
    public static class CameraBean implements Serializable {
        /**
         * id : 13
         * name : 测试摄像头-树图04
         * channel_no : 1
         */
        @SerializedName("device_status")
        public String device_status;
        @SerializedName("channel_no")
        public String channel_no;//设备通道号
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("sn")
        public String sn;
        @SerializedName("safety_code")
        public String safety_code;

        @Override
        public String toString() {
            return "CameraBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", sn='" + sn + '\'' +
                    ", safety_code='" + safety_code + '\'' +
                    ", channel_no='" + channel_no + '\'' +
                    ", device_status='" + device_status + '\'' +
                    '}';
        }
    }
}
