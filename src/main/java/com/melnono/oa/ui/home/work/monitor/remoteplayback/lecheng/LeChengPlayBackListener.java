/*
 * Callback pair through which LeChengPlayBackService passes either the record-list response or the
 * network error to its caller.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;

/**
 * 描述：乐橙云回放接口Listener
 */
public interface LeChengPlayBackListener {

    void success(LeChengHistoryResponsse historyResponsse);

    void failure(NetError netError);
}
