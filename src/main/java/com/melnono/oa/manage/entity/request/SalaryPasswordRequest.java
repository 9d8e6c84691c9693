/*
 * Carries the password string entered to query salary, sent under the password key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

//查询工资密码
public class SalaryPasswordRequest extends BaseRequest {
    @SerializedName("password")
    public String password;
}
