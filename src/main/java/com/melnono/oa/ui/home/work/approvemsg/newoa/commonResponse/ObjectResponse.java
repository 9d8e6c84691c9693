/*
 * Parses a data object holding one list of the key/value pairs defined in
 * Common01Response.CompanyDocumentsUseEnum.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ObjectResponse extends BaseResponse {
    @SerializedName("data")
    public DataObject data;
  public  static  class DataObject implements Serializable{
        @SerializedName("companyDocumentsUseEnum")
        public List<Common01Response.CompanyDocumentsUseEnum> companyDocumentsUseEnum;
    }
}
