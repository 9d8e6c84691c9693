/*
 * Pairs the presenter and view interfaces for publishing a group notice: the presenter takes the
 * save request, and the view gets the published text and id, or an error.
 */
package com.melnono.oa.ui.home.im.groupannouncement;

import com.melnono.oa.manage.entity.im.request.IMSaveGroupNoticeRequest;

public class IGroupAnnouncementContract {
    interface Presenter {
        /**
         * 发布群公告
         */
        void publicAnnouncement(IMSaveGroupNoticeRequest imSaveGroupNoticeRequest);


    }

    interface View {

        /**
         * 发布群公告成功
         */

        void publicAnnouncementSuccess(String lastNotice, Long noticeId);

        /**
         * 发布群公告失败
         */

        void publicAnnouncementFailure(String errorMsg);
    }
}
