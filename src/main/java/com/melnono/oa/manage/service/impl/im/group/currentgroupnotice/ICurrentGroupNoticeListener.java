/*
 * Callbacks for CurrentGroupNoticeService: the group's current notice entity on success, the
 * server message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.currentgroupnotice;

import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;

public interface ICurrentGroupNoticeListener {

    void success(CurrentGroupNoticeEntity currentGroupNoticeEntity);

    void failure(String s);
}
