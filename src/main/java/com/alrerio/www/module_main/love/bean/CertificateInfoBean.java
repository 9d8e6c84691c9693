/*
 * Holds donation certificate fields as public strings, made storable through Java Serializable
 * instead of Parcel.
 */
package com.alrerio.www.module_main.love.bean;

import java.io.Serializable;

/**
 * 捐赠证书数据
 */
public class CertificateInfoBean implements Serializable {

    public String donation_name;
    public String avatar;
    public String staff_no;
    public String username;
    public String money;
    public String created_at;
}
