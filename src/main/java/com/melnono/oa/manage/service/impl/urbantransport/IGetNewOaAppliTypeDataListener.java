/*
 * Receives the outcome of getReimbursementApplyUserData: the success method gets the response's
 * data list, and the failure method gets the server error message.
 */
package com.melnono.oa.manage.service.impl.urbantransport;

import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;

import java.util.ArrayList;

public interface IGetNewOaAppliTypeDataListener {

    void getReimbursementApplyUserDataSuccess(ArrayList<QueryNewOaAppliTypeEntity> listDatas);

    void getReimbursementApplyUserDataFailure(String describeStr);
}
