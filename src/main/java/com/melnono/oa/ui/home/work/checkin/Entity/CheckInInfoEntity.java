package com.melnono.oa.ui.home.work.checkin.Entity;

/**
 * 签到
 */

public class CheckInInfoEntity {
    // 存放头像网址
    public String userPicUrl = "";
       // 用户姓名
    public String userName = "";
        // 时间
    public String timeStr = "";
        // 签到的地址字符串
    public String checkinAddressStr = "";
// 该用户所在组织的地址
    public String officeAddressStr = "";
}
