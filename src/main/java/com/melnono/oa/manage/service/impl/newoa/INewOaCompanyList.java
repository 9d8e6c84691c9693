/*
 * Callback for the company list request; success receives the list of company info entries from
 * the response class, failure a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;

import java.util.List;

/*
* 获取公司列表
* */
public interface INewOaCompanyList {

    void success(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> approveNewOaCompanyListData);

    void failure(NetError netError);

}
