package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class QueryNewOaAppliTypeRequest extends BaseRequest {

    /**
     * Uses the same codes as relatedTypes in QueryNewOaAppliCodeRequest; keep both lists in step.
     */
    @SerializedName("relatedTypes")
    public String relatedTypes; //  1:付款申请 2:转账申请 3:收款申请 4:出差申请 5:合同申请 6:员工离职申请 7:加班申请 8:员工转正申请 9:公章申请 10:采购申请 11:电子商务公司申请 12:设备维修申请 13:机构运营公司申请 14:中心运维公司申请  15:甄题库公司申请

}
