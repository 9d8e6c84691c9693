/*
 * Contract between the reimbursement apply screen and its presenter. The presenter interface lists
 * the requests the screen can start, and the view interface lists the success and failure
 * callbacks that each request ends in.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;

import java.util.List;

public interface IReimbursementApplyContract {
    interface IReimbursementApplyView {
        void getDefaultDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity);

        void getDefaultDataFailure(String msg);

        void getClassSuccess(List<ClassDataEntity> classDataEntityList);

        void getClassFailure(String msg);

        void commitApplySuccess();

        void commitApplyFailure(String msg);

        /**
         * In the presenter shown here, this receives the image URL list when every attachment is
         * already remote, and no commit takes place. commitApplySuccess is not called in that
         * case.
         */
        void success(List<String> imageUploadResultList);

        void failure(String msg);

        void getExpenseImageSuccess(List<String> imageData);
        void getExpenseImageFailure(String msg);
    }

    interface IReimbursementApplyPresenter {
        void getDefaultData();

        /**
         * The two Integer values are passed straight to the class query service, which interprets
         * them.
         */
        void getClass(Long beginTime, Long endTime, Integer isLecture, Integer isPartTime);

        void commitApply(ReimbursementApplyRequest reimbursementApplyRequest);
        void getExpenseImageData(Integer type);
    }
}
