/*
 * Callback that receives the saved notice's id on success, or an error message.
 */
package com.melnono.oa.manage.service.impl.im.group.savegroupnotice;

public interface ISaveGroupNoticeListener {
    public void success(Long noticeId);
    public void failure(String err);

}
