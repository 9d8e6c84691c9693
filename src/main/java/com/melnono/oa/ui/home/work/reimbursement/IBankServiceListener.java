package com.melnono.oa.ui.home.work.reimbursement;

import com.melnono.oa.manage.entity.entity.QueryBankEntity;

import java.util.List;

/**
 * @Description 开户行数据请求接口回调
 */

public interface IBankServiceListener {
    /**
     * 请求数据成功
     * @param bankInfoList 返回的数据
     */
    void success(List<QueryBankEntity.BankInfo> bankInfoList);

    /**
     * 请求数据失败
     * @param errorMsg 请求错误
     */
    void failure(String errorMsg);
}
