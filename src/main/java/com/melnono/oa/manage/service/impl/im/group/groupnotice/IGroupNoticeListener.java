/*
 * Callbacks for GroupNoticeService: the read callback reports bare success, the lookup callback
 * delivers the notice entity, and both receive an error message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.groupnotice;

import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;

public interface IGroupNoticeListener {
    interface ReadGroupNotice {
        void success();

        void failure(String msg);
    }

    interface GetGroupNoticeById {
        void success(CurrentGroupNoticeEntity data);

        void failure(String msg);
    }
}
