/*
 * Callback for a request that yields a list of long values or an error.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import com.melnono.oa.common.net.NetError;

import java.util.List;

public interface ITimesRequestListener {
    void requestSuccess(List<Long> times);
    void requestFailure(NetError error);
}
