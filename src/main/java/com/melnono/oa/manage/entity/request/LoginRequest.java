/*
 * Login body with mobile and password, a user id, and extra fields for a dynamic code, a
 * silent-login image and the mobileCode and mobileMacAddress pair.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class LoginRequest extends BaseRequest{

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("password")
    public String password; //密码

    @SerializedName("userId")
    public  Long userId;  //用户Id

    @SerializedName("userName")
    public String  userName;  //动态密码/图片验证码

    @SerializedName("image")
    public   String   image;    //静默登录图片

    @SerializedName("mobileCode")
    public  String mobileCode;  //新登录必填:原设备上获取的包含指定设备MAC地址和手机基本信息的数据，对应解码后的content字段值

    @SerializedName("mobileMacAddress")
    public  String mobileMacAddress;  //指定设备MAC地址

    /**
     * Because accountType is a primitive int it is always written, and if left unset it goes out
     * as 0.
     */
    @SerializedName("accountType")
    public  int accountType; // 密码类型 指定是微信登录验证码（微信扫码登录而不是微信免密登录）还是动态密码登录或静默登录  1：微信扫码登录  2：动态密码登录  当两个参数都为空时为静默登录
}
