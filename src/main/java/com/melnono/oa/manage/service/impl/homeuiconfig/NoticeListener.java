/*
 * Callbacks for the notice list: success gets an ArrayList of NoticeEntity, which getNoticeList
 * never passes as null; failure gets the NetError.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.NoticeEntity;

import java.util.ArrayList;

/**
 * 通知
 */

public interface NoticeListener {
    void getNoticeSuccess(ArrayList<NoticeEntity> noticeEntities);

    void getNoticeFailure(NetError error);
}
