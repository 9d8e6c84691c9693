/*
 * Result callback for setting an address: a BaseResponse on success, or a NetError.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;

public interface ISetAddressListener {
    void success(BaseResponse response);
    void failure(NetError netError);
}
