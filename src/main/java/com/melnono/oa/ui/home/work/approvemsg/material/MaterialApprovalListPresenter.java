/*
 * Pages material-application list items from ListService into the view, keeping the combined list,
 * the next page number and the last filter between calls. The four-argument loadData compares the
 * new filter with the stored one, resets paging when needed, stores the filter and fetches. The
 * no-argument loadData fetches the next page with the stored filter, and refreshData restarts it
 * from page 1. Request type 3 goes to getMaterialListForOrSign and other types go to
 * getMaterialList. Each success appends its page, sets mEnableLoad, hands the whole list to the
 * view and moves to the next page. getWorkFlow separately forwards the workflow list or its error
 * message.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;
import com.melnono.oa.manage.service.impl.material.IMaterialListListener;
import com.melnono.oa.manage.service.impl.material.IWorkflowListListener;
import com.melnono.oa.manage.service.impl.material.ListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物资申请列表Presenter类
 */
public class MaterialApprovalListPresenter extends BasePresenter<MaterialApprovalListContracts.View> implements MaterialApprovalListContracts.Presenter {

    //记录当前页数
    private int mPageNum = 1;

    /**
     * Used both as the requested page size and as the end-of-data test: a page with fewer than 20
     * items means no more pages.
     */
    public static final int PAGE_SIZE = 20;

    //记录是否可以加载，已经加载完毕，就不能加载了
    public boolean mEnableLoad = true;

    //记录列表数据
    private List<MaterialListItemEntity> mMaterialEntityList = new ArrayList<MaterialListItemEntity>();

    //记录筛选列表页时候，获取到的筛选条件，用于页码累加
    private String mApplyType = "";
    /**
     * Starts at -1, so a first call with any other request type counts as a filter change. With
     * the initial "", -1, "" values, a needClean call passing those same values returns early and
     * fetches nothing.
     */
    private int mApplyReqType = -1;
    private String mApplyStatus = "";

    /**
     * Created once in the constructor and reused for every request.
     */
    private ListService mListService;

    public MaterialApprovalListPresenter(Activity activity) {
        super(activity);
        mListService = new ListService();
    }

    @Override
    public void getWorkFlow() {
        // Each workflow callback only forwards its result, and skips the view when mView is null.
        mListService.getWorkflowList(new IWorkflowListListener() {
            @Override
            public void getWorkflowListSuccess(List<MaterialWorkflowItemEntity> workflowItemEntities) {
                if (mView != null) {
                    mView.getWorkFlowSuccess(workflowItemEntities);
                }
            }

            @Override
            public void getWorkflowListFailure(String errorMsg) {
                if (mView != null) {
                    mView.getWorkFlowFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadData(final String applyType, final int applyReqType, final String applyStatus, boolean needClean) {
        //从条件列表过来，判断筛选条件有没有变化
        if (needClean && applyType != null && applyType.equals(mApplyType) &&
                applyReqType == mApplyReqType && applyStatus != null && applyStatus.equals(mApplyStatus)) {
            // needClean with an unchanged filter, for example ("a", 2, "b") twice: nothing is
            // fetched and the existing list and page number stay. Only the loading dialog is
            // dismissed.
            if (mView != null) {
                mView.dismissCurrentLoadingDialog();
            }
            return;
        }
        // Paging restarts when needClean is set, the type changes, the request type changes or
        // the status changes.
        if (needClean || (applyType != null && !applyType.equals(mApplyType))
                || applyReqType != mApplyReqType || !applyStatus.equals(mApplyStatus)) {
            mPageNum = 1;
            // Replaces the list instead of clearing it, so the list object already given to the
            // view is not emptied before the new page arrives.
            mMaterialEntityList = new ArrayList<MaterialListItemEntity>();
        }
        // Stored so later comparisons and the no-argument loadData use this filter.
        mApplyType = applyType;
        mApplyReqType = applyReqType;
        mApplyStatus = applyStatus;

        // 类型3走会签列表接口
        if (applyReqType != 3) {
            mListService.getMaterialList(applyType, applyReqType, applyStatus, mPageNum, PAGE_SIZE, new IMaterialListListener() {
                @Override
                public void getMaterialListSuccess(List<MaterialListItemEntity> materialListItemEntities) {
                    if (materialListItemEntities == null) {
                        materialListItemEntities = new ArrayList<MaterialListItemEntity>();
                    }
                    // A full page of 20 leaves loading enabled. A page of 7, or an empty or null
                    // result, disables it.
                    if (materialListItemEntities.size() < PAGE_SIZE) {
                        mEnableLoad = false;
                    } else {
                        mEnableLoad = true;
                    }
                    // Pages accumulate, and the view always receives the entire list, not just the
                    // new page.
                    mMaterialEntityList.addAll(materialListItemEntities);

                    if (mView != null) {
                        mView.loadDataSuccess(mMaterialEntityList, mEnableLoad);
                    }
                    // Advanced only after a success, so after a failure the next call requests the
                    // same page again.
                    mPageNum++;
                }

                @Override
                public void getMaterialListFailure(String errorMsg) {
                    // A failure leaves the list, page number and mEnableLoad unchanged.
                    if (mView != null) {
                        mView.loadDataFailure(errorMsg);
                    }
                }
            });
        } else {
            // Same paging and result handling as the branch above, using the or-sign list call.
            mListService.getMaterialListForOrSign(applyType, applyReqType, applyStatus, mPageNum, PAGE_SIZE, new IMaterialListListener() {
                @Override
                public void getMaterialListSuccess(List<MaterialListItemEntity> materialListItemEntities) {
                    if (materialListItemEntities == null) {
                        materialListItemEntities = new ArrayList<MaterialListItemEntity>();
                    }
                    if (materialListItemEntities.size() < PAGE_SIZE) {
                        mEnableLoad = false;
                    } else {
                        mEnableLoad = true;
                    }
                    mMaterialEntityList.addAll(materialListItemEntities);

                    if (mView != null) {
                        mView.loadDataSuccess(mMaterialEntityList, mEnableLoad);
                    }
                    mPageNum++;
                }

                @Override
                public void getMaterialListFailure(String errorMsg) {
                    if (mView != null) {
                        mView.loadDataFailure(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Keeps the stored filter and drops the gathered items, then fetches page 1 again. mEnableLoad
     * is set again only when that request succeeds.
     */
    public void refreshData() {
        mPageNum = 1;
        mMaterialEntityList = new ArrayList<MaterialListItemEntity>();
        loadData();
    }


    /**
     * Fetches the page numbered mPageNum with the filter stored by the last four-argument loadData
     * call. Before any such call, that is "", -1, "".
     */
    public void loadData() {

        // Chooses between the same two service calls as the four-argument version, by the stored
        // request type.
        if (mApplyReqType != 3) {
            mListService.getMaterialList(mApplyType, mApplyReqType, mApplyStatus, mPageNum, PAGE_SIZE, new IMaterialListListener() {
                @Override
                public void getMaterialListSuccess(List<MaterialListItemEntity> materialListItemEntities) {
                    if (materialListItemEntities == null) {
                        materialListItemEntities = new ArrayList<MaterialListItemEntity>();
                    }
                    if (materialListItemEntities.size() < PAGE_SIZE) {
                        mEnableLoad = false;
                    } else {
                        mEnableLoad = true;
                    }
                    mMaterialEntityList.addAll(materialListItemEntities);

                    if (mView != null) {
                        mView.loadDataSuccess(mMaterialEntityList, mEnableLoad);
                    }
                    // The next call of this method continues from here, which is how scrolling
                    // loads further pages.
                    mPageNum++;
                }

                @Override
                public void getMaterialListFailure(String errorMsg) {
                    if (mView != null) {
                        mView.loadDataFailure(errorMsg);
                    }
                }
            });
        } else {
            mListService.getMaterialListForOrSign(mApplyType, mApplyReqType, mApplyStatus, mPageNum, PAGE_SIZE, new IMaterialListListener() {
                @Override
                public void getMaterialListSuccess(List<MaterialListItemEntity> materialListItemEntities) {
                    if (materialListItemEntities == null) {
                        materialListItemEntities = new ArrayList<MaterialListItemEntity>();
                    }
                    if (materialListItemEntities.size() < PAGE_SIZE) {
                        mEnableLoad = false;
                    } else {
                        mEnableLoad = true;
                    }
                    mMaterialEntityList.addAll(materialListItemEntities);

                    if (mView != null) {
                        mView.loadDataSuccess(mMaterialEntityList, mEnableLoad);
                    }
                    mPageNum++;
                }

                @Override
                public void getMaterialListFailure(String errorMsg) {
                    if (mView != null) {
                        mView.loadDataFailure(errorMsg);
                    }
                }
            });
        }
    }
}
