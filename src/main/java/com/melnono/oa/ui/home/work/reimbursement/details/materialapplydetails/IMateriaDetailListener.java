/*
 * Callback through which ReimbursementDetailService hands the presenter either the parsed material
 * details or a network error.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;

public interface IMateriaDetailListener {

    void getDataSuccess(MaterialDetailsResponse materialDetailsResponse);

    void getDatafailure(NetError netError);
}
