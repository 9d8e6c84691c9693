/*
 * Callback for the apply-type list request: success gives the loaded entries, and failure gives
 * the network error.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.preScheduledCourse.ApplyTypeEntity;

import java.util.List;

public interface ISubGroupRequestListener {
    void requestSuccess(List<ApplyTypeEntity> tagEntityList);
    void requestFailure(NetError error);
}
