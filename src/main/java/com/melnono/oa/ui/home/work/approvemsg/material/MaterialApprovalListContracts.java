/*
 * Declares the callbacks the material list screen receives and the requests its presenter accepts.
 * isFilter is false for the first unfiltered load and true when a drawer filter is confirmed.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;

import java.util.List;

public class MaterialApprovalListContracts {

    interface View{
        void loadDataSuccess(List<MaterialListItemEntity> materialListContentEntityList, boolean isFirstPage);

        void loadDataFailure(String message);

        void getWorkFlowSuccess(List<MaterialWorkflowItemEntity> materialWorkflowEntityList);

        void getWorkFlowFailure(String message);

        void dismissCurrentLoadingDialog();
    }

    interface Presenter{
        void getWorkFlow();
        void loadData(String mApplyType, int applyReqType, String mApplyStatus,boolean isFilter);
    }
}
