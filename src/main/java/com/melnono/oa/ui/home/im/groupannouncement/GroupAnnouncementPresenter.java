/*
 * Passes the save-notice request to SaveGroupNoticeService and reports the result back to the
 * view. The service is created once, with the presenter. On success the view receives the
 * request's own notice text together with the returned notice id; on failure it receives the error
 * message.
 */
package com.melnono.oa.ui.home.im.groupannouncement;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.request.IMSaveGroupNoticeRequest;
import com.melnono.oa.manage.service.impl.im.group.savegroupnotice.ISaveGroupNoticeListener;
import com.melnono.oa.manage.service.impl.im.group.savegroupnotice.SaveGroupNoticeService;
import com.melnono.oa.ui.base.BasePresenter;

public class GroupAnnouncementPresenter extends BasePresenter<IGroupAnnouncementContract.View> implements IGroupAnnouncementContract.Presenter {

    private SaveGroupNoticeService saveGroupNoticeService;

    public GroupAnnouncementPresenter(Activity activity) {
        super(activity);

        saveGroupNoticeService = new SaveGroupNoticeService();

    }

    @Override
    public void publicAnnouncement(IMSaveGroupNoticeRequest imSaveGroupNoticeRequest) {
        saveGroupNoticeService.saveGroupNotice(imSaveGroupNoticeRequest, new ISaveGroupNoticeListener() {
            @Override
            public void success(Long noticeId) {
                // When mView is null the result is dropped and nothing is shown.
                if (mView != null) {
                    mView.publicAnnouncementSuccess(imSaveGroupNoticeRequest.notice, noticeId);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.publicAnnouncementFailure(errorMsg);
                }
            }
        });
    }
}
