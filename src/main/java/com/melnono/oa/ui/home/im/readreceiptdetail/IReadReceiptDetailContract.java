package com.melnono.oa.ui.home.im.readreceiptdetail;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;

/**
 * Each request in Presenter has a matching Success and Failure callback in View, named after the
 * request.
 */
public class IReadReceiptDetailContract {


    interface Presenter {

        void getLastGroupNoticeInfo(Long groupId);

        void getGroupNoticeInfoById(Long noticeId, Long groupId);

        void userIdentityOfGroup(Long groupId);
    }

    /**
     * Only the methods that the presenter calls back on are listed here; every failure is reported
     * with a message string.
     */
    interface View {

        void getLastGroupNoticeInfoSuccess(CurrentGroupNoticeEntity currentGroupNoticeEntity);

        void getLastGroupNoticeInfoFailure(String msg);

        void getGroupNoticeInfoByIdSuccess(CurrentGroupNoticeEntity currentGroupNoticeEntity);

        void getGroupNoticeInfoByIdFailure(String msg);

        void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity);

        void userIdentityOfGroupFailure(String msg);

    }
}
