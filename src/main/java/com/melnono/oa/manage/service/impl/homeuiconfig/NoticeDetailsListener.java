/*
 * Callbacks for a single notice's details: success gets one NoticeEntity, and failure gets a
 * NetError, which may be built locally when the reply is empty.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.NoticeEntity;

/**
 * 通知
 */

public interface NoticeDetailsListener {
    void getNoticeSuccess(NoticeEntity noticeEntities);

    void getNoticeFailure(NetError error);
}
