/*
 * Response wrapper whose data array is parsed into an ArrayList of EmployeesIconBean, a type from
 * the main module's api package.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;

public class MelnoNoPersonConfigResponse extends BaseResponse {
    
    @SerializedName("data")
    public ArrayList<EmployeesIconBean> iconBeans;
}
