/*
 * Pairs the presenter and view interfaces for the deferred-attendance screen. The view triggers
 * the presenter's two requests and receives each outcome through one of its own methods.
 */
package com.melnono.oa.ui.home.work.deferredattendance;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;

import java.util.List;

public interface IDeferredAttendanceContract {

    interface IDeferredAttendancePresenter {

        void commitApply(boolean isPreAction, long approvalId, String rejectReason,
                         long signTime, final Integer deferredAttendanceType, Integer dateType,
                         Integer vacationType, final List<NewOaEngravingStampReApply.PicInfo> allPics);

        void deferredNewEhrTypeList(long staffId);

    }

    interface IDeferredAttendanceView {
        void commitApplySuccess();

        void commitApplyFailure(String message);

        void verifyCommitApplySuccess();

        /**
         * Verify failures receive the whole NetError rather than just a message, so the view can
         * also read its error code.
         */
        void verifyCommitApplyFailure(NetError netError);

        void deferredNewEhrTypeListSuccess(String message);

        void deferredNewEhrTypeListFailure(String message);

    }
}
