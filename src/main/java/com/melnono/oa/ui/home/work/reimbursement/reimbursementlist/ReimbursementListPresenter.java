/*
 * Drives the paged reimbursement list. loadData fetches pages of items for a bill status and bill
 * type filter, appends each page to one accumulated list and hands the whole list to the view.
 * deleteData deletes a bill and then rebuilds the list from the page that held it. approve
 * forwards an approval decision. loadData and deleteData share the page counter, the accumulated
 * list, isEnableLoad and the saved filter copy, and each callback checks mView for null before
 * reporting.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.IReimbursementDeteleListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.IReimbursementListServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.ReimbursementListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementListPresenter extends BasePresenter<IReimbursementListContract.IReimbursementListView> implements IReimbursementListContract.IReimbursementListPresenter {
    /**
     * Items requested per page. A page with fewer items than this marks the end of the list, and
     * deleteData uses it to turn a row position into a page index.
     */
    public  static final int PAGE_SIZE = 20;
    /**
     * One-based number of the next page loadData requests. It advances only after a successful
     * fetch, so a failed request retries the same page.
     */
    private int pageNum = 1;
    /**
     * Starts true. Each loaded page sets it again: false when the page returns fewer than PAGE_SIZE
     * items, true otherwise.
     */
    public boolean isEnableLoad = true;
    /**
     * Copy of the filters from the latest loadData call that got past the null check. The next
     * call compares against it to detect a filter change, and deleteData reuses it for its
     * refetch.
     */
    private  ReimbursementListRequestEntity  preReimbursementListRequestEntity = null;
    private ReimbursementListService reimbursementListService = new ReimbursementListService();
    /**
     * Items loaded so far, passed whole to the view on each success. A reset assigns a new list
     * instead of clearing this one, so a list already given to the view is not emptied in place.
     */
    private List<ReimbursementListContentEntity> reimbursementListContentEntityList = new ArrayList<>();
    private ApproveService mApproveService = new ApproveService();
    public ReimbursementListPresenter(Activity activity) {
        super(activity);
    }

    /**
     * isRefresh starts again from page one. When isFromConditio is set and both filters equal the
     * saved ones, the call only dismisses the loading dialog. Both filters must be non-null, since
     * their codes are read for the request.
     */
    public void loadData(ReimbursementListRequestEntity reimbursementListRequestEntity, final Boolean isRefresh, Boolean isFromConditio){
        if (reimbursementListRequestEntity == null){
            return;
        }
        // Example: the saved filter is status A and type B, and the selector reports A and B
        // again, so no request is sent. On a first call nothing is saved, so this never returns
        // early.
        if(isFromConditio && preReimbursementListRequestEntity != null &&
                reimbursementListRequestEntity.getBillStatusEnum() == preReimbursementListRequestEntity.getBillStatusEnum() &&
                reimbursementListRequestEntity.getBillTypeEnum() == preReimbursementListRequestEntity.getBillTypeEnum()
                ){
            if (mView != null){
                mView.dismissCurrentLoadingDialog();
            }
            return;
        }
        // A refresh, or a status or type that differs from the saved one, drops the loaded items
        // and goes back to page one. On the first call nothing is saved and pageNum is already 1.
        if (isRefresh || (preReimbursementListRequestEntity != null &&
                (reimbursementListRequestEntity.getBillStatusEnum() != preReimbursementListRequestEntity.getBillStatusEnum() ||
                        reimbursementListRequestEntity.getBillTypeEnum() != preReimbursementListRequestEntity.getBillTypeEnum()))) {
            pageNum = 1;
            reimbursementListContentEntityList = new ArrayList<>();
        } 
        // A fresh object is stored rather than the caller's, so later changes to the caller's
        // entity cannot alter the saved filter.
        preReimbursementListRequestEntity = new ReimbursementListRequestEntity();
        preReimbursementListRequestEntity.setBillStatusEnum(reimbursementListRequestEntity.getBillStatusEnum());
        preReimbursementListRequestEntity.setBillTypeEnum(reimbursementListRequestEntity.getBillTypeEnum());

        reimbursementListService.getData(reimbursementListRequestEntity.getBillStatusEnum().getCode(),
                reimbursementListRequestEntity.getBillTypeEnum().getCode(), pageNum, new IReimbursementListServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementListResponse reimbursementListResponse) {
                // A missing list counts as an empty page, which also turns loading off.
                if (reimbursementListResponse.reimbursementListContentEntityList == null){
                    reimbursementListResponse.reimbursementListContentEntityList = new ArrayList<>();
                }
                // Example with PAGE_SIZE 20: a page of 20 items keeps loading on, and a page of 7
                // turns it off.
                isEnableLoad = true;
                if (reimbursementListResponse.reimbursementListContentEntityList.size() < PAGE_SIZE){
                    isEnableLoad = false;
                }
                reimbursementListContentEntityList.addAll(reimbursementListResponse.reimbursementListContentEntityList);
                if (mView != null){
                    mView.loadDataSuccess(reimbursementListContentEntityList,isEnableLoad, isRefresh);
                }
                // Incremented after the view is notified, so it names the page to load next.
                pageNum++;
            }

            @Override
            public void getDatafailure(NetError netError) {
                if (mView != null){
                    mView.loadDataFailure(netError.getmServerMessage(), isRefresh);
                }
            }
        },PAGE_SIZE);
    }

    /**
     * positon is the list index of the deleted row and decides which page is refetched. The
     * refetch reads the filters saved by loadData, so loadData must have run before this.
     */
    public void  deleteData(final int positon, ReimbursementListRequestEntity  reimbursementListRequestEntity, int receiptId,int receiptType, String processInstanceId){
             reimbursementListService.deleteData( receiptId,  processInstanceId, receiptType, new IReimbursementDeteleListener() {
                 @Override
                 public void success() {
                     // Example: positon 45 gives 45 / 20 = 2 full pages before it, so page 3 is
                     // refetched and the first 40 items are kept. positon 7 gives 0, so page 1 is
                     // refetched and the list is rebuilt from nothing.
                     final int needSavePageNum = positon / PAGE_SIZE;
                     int pageNumResult = 1;
                     Boolean needSaveData = false;
                     if (needSavePageNum > 0){
                         needSaveData = true;
                         pageNumResult = needSavePageNum + 1 ;
                     }
                     final  Boolean isNeedSaveDataResult = needSaveData;
                     final int currentPageNumResult = pageNumResult;
                     reimbursementListService.getData(preReimbursementListRequestEntity.getBillStatusEnum().getCode(),
                             preReimbursementListRequestEntity.getBillTypeEnum().getCode(), currentPageNumResult, new IReimbursementListServiceListener() {
                                 @Override
                                 public void getDataSuccess(ReimbursementListResponse reimbursementListResponse) {
                                     if (isNeedSaveDataResult) {
                                         // Keeps only the pages before the one that held the
                                         // deleted row. That page is replaced by the refetched
                                         // one, and rows loaded beyond it drop out until they are
                                         // paged in again.
                                         reimbursementListContentEntityList = reimbursementListContentEntityList.subList(0, needSavePageNum * PAGE_SIZE);
                                     }else {
                                         reimbursementListContentEntityList = new ArrayList<>();
                                     }
                                     if (reimbursementListResponse.reimbursementListContentEntityList == null){
                                         reimbursementListResponse.reimbursementListContentEntityList = new ArrayList<>();
                                     }
                                     isEnableLoad = true;
                                     if (reimbursementListResponse.reimbursementListContentEntityList.size() < PAGE_SIZE){
                                         isEnableLoad = false;
                                     }
                                     reimbursementListContentEntityList.addAll(reimbursementListResponse.reimbursementListContentEntityList);
                                     // Paging continues after the refetched page, e.g. page 4
                                     // after refetching page 3.
                                     pageNum = currentPageNumResult + 1;
                                     if (mView != null){
                                         // Success is reported only after both the delete and the
                                         // refetch succeed. A failure in either step reports
                                         // deleteDataFailure and leaves the list as it was.
                                         mView.deleteDataSuccess(reimbursementListContentEntityList,isEnableLoad);
                                     }
                                 }

                                 @Override
                                 public void getDatafailure(NetError netError) {
                                     if (mView != null){
                                         mView.deleteDataFailure(netError.getmServerMessage());
                                     }
                                 }
                             },PAGE_SIZE);

                 }

                 @Override
                 public void failure(String errorMsg) {
                     if (mView != null){
                         mView.deleteDataFailure(errorMsg);
                     }
                 }
             });
    }
    //审批
    @Override
    public void approve(boolean approved, String comment, long taskId, int receiptId, String processInstanceId, int receiptType) {
        // Relays the service outcome to the view. The list is not reloaded here.
        mApproveService.approve(approved, comment, taskId, receiptId, processInstanceId, receiptType, new IApproveServiceListener() {
            @Override
            public void onApproveSuccess() {
                if (mView != null) {
                    mView.onApproveSuccess();
                }
            }

            @Override
            public void onApproveFailed(NetError netError) {
                if (mView != null) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }
}
