/*
 * Looks up staff who hold a role on a class, series, region or project, chosen by type and id,
 * with positionId narrowing the role and an optional gradeId.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class UsePositionGetStaffRequest extends BaseRequest {
    //1代表班级负责人；2代表系列负责人；3代表项目大区负责人；4代表项目负责人
    // 1为班级，2为责任系列，3为城市大区，4为项目
    @SerializedName("type")
    public Integer type;
    @SerializedName("id")
    public Long id;
    //岗位类型0双轨负责人 positionId为1项目专业负责人,0无
    // 班级/责任系列/城市大区/项目:1代表负责人 2代表主账号
    @SerializedName("positionId")
    public Integer positionId;
    @SerializedName("gradeId")
    public Integer gradeId;
}
