/*
 * Callback through which NewMapService reports a map reply or an error.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import com.melnono.oa.common.net.NetError;

public interface NewMapListener {

    void getMapDataFail(NetError result);

    void getMapDataSuccess(NewMapResponse response);
}
