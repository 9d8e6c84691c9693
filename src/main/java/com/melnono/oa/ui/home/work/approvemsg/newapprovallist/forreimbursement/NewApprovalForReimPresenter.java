/*
 * Drives a paged list of reimbursement bills for an approval screen. It turns the filter the view
 * passes in into a list request, fetches twenty rows at a time, and hands the accumulated rows
 * back to the view with a flag saying whether more pages may exist. After a delete it refetches
 * from the page that held the removed row and keeps the earlier pages. Approve decisions are
 * forwarded to a separate service. loadData must run before deleteData, because the delete reload
 * reads the bill status and type that loadData last saved. The page counter, load flag and
 * accumulated list are changed both by the public calls and by the service callbacks.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.manage.entity.request.ReimbursementListRequest;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.IReimbursementDeteleListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.IReimbursementListServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.ReimbursementListService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.ReimbursementListRequestEntity;

import java.util.ArrayList;
import java.util.List;

public class NewApprovalForReimPresenter extends BasePresenter<NewApprovalForReimContract.View> implements NewApprovalForReimContract.Presenter {

    /**
     * Page size for every list request here; a reply with fewer rows than this is taken as the
     * last page.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and it advances only when a
     * page arrives, so a failed load retries the same page.
     */
    private int pageNum = 1;
    /**
     * Whether another page may be loaded. It is cleared once a short page arrives and is passed to
     * the view with each result.
     */
    public boolean isEnableLoad = true;

    //上一次查询条件
    private ReimbursementListRequestEntity preReimbursementListRequestEntity = null;

    private ReimbursementListService reimbursementListService = new ReimbursementListService();
    /**
     * Rows loaded so far across all pages. A refresh or a delete swaps in a new instance instead
     * of clearing this one, and loadData relies on that to recognise stale replies by identity.
     */
    private List<ReimbursementListContentEntity> reimbursementListContentEntityList = new ArrayList<>();

    private ApproveService mApproveService = new ApproveService();

    public NewApprovalForReimPresenter(Activity context) {
        super(context);
    }

    /**
     * Returns the page the next loadData call will request, which is one past the last page
     * received.
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * Fetches page pageNum for the filter; when isRefresh is true it first starts over at page 1
     * with an empty list. isRefresh is unboxed, so it must not be null, and a null filter makes
     * the call do nothing.
     */
    @Override
    public void loadData(ReimbursementFilterConditionEntity reimbursementFilterConditionEntity, Boolean isRefresh, HandleStatusEnum handleStatusEnum) {
        if (reimbursementFilterConditionEntity == null) {
            return;
        }
        if (isRefresh) {
            this.pageNum = 1;
            isEnableLoad = true;
            reimbursementListContentEntityList = new ArrayList<>();
        }
        // Saves the bill status and type for deleteData, which builds its reload request from
        // these values rather than from its own filter argument.
        preReimbursementListRequestEntity = new ReimbursementListRequestEntity();
        preReimbursementListRequestEntity.setBillStatusEnum(reimbursementFilterConditionEntity.getBillStatusEnum());
        preReimbursementListRequestEntity.setBillTypeEnum(reimbursementFilterConditionEntity.getBillTypeEnum());

        ReimbursementListRequest reimbursementListRequest = new ReimbursementListRequest();
        PageDto pageDto = new PageDto();
        pageDto.pageSize = PAGE_SIZE;
        pageDto.pageNum = pageNum;
        reimbursementListRequest.pageDto = pageDto;
        // The filter's bill status and bill type must both be non-null, because their codes are
        // read directly.
        reimbursementListRequest.receiptStatus = reimbursementFilterConditionEntity.getBillStatusEnum().getCode();
        reimbursementListRequest.receiptType = reimbursementFilterConditionEntity.getBillTypeEnum().getCode();
        //1 我发起的 2 待我审批的
        if (handleStatusEnum != null && handleStatusEnum == HandleStatusEnum.STARTFROMME) {
            reimbursementListRequest.approveType = 1;
        } else if (handleStatusEnum != null && handleStatusEnum == HandleStatusEnum.WAITHANDLE) {
            reimbursementListRequest.approveType = 2;
        } else {
            // A null or any other handle status falls back to 1, the same value as STARTFROMME.
            reimbursementListRequest.approveType = 1;
        }

        //对于待我审批的，需要收到赋值dealStatus
        if (reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() != null && reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.WAITHANDLE) {
            // For any value other than WAITHANDLE or HADHANDLE, including null, dealStatus is not
            // set here.
            reimbursementListRequest.dealStatus = 1;
        } else if (reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() != null && reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.HADHANDLE) {
            reimbursementListRequest.dealStatus = 2;
        }

        // Captures the list this request will append to. If a refresh or a delete swaps in a new
        // list before the reply arrives, the success callback sees a different instance and drops
        // the reply, so old rows never mix into the new list.
        final List<ReimbursementListContentEntity> requestList = reimbursementListContentEntityList;
        reimbursementListService.getDataForNewInterface(reimbursementListRequest, new IReimbursementListServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementListResponse reimbursementListResponse) {
                // A response for a list that a refresh has since replaced is dropped.
                if (requestList != reimbursementListContentEntityList) {
                    return;
                }
                // Example: the first load sends page 1; on success pageNum becomes 2, so the next
                // scroll load requests page 2.
                pageNum = pageNum + 1;

                // A null row list is treated as an empty page, which also ends paging below.
                if (reimbursementListResponse.reimbursementListContentEntityList == null) {
                    reimbursementListResponse.reimbursementListContentEntityList = new ArrayList<>();
                }
                final int newReimbursementListContentEntityListSize = reimbursementListResponse
                        .reimbursementListContentEntityList.size();

                // Example: a reply of 20 rows keeps loading enabled, and a reply of 7 marks the
                // last page. If exactly 20 rows remain, one more request is made; it returns empty
                // and then clears the flag.
                if (newReimbursementListContentEntityListSize < PAGE_SIZE) {
                    isEnableLoad = false;
                }
                List<ReimbursementListContentEntity> newReimbursementListContentEntityList = new ArrayList<>();
                for (int i = 0; i < reimbursementListResponse.reimbursementListContentEntityList.size(); i++) {
                    newReimbursementListContentEntityList.add(reimbursementListResponse.reimbursementListContentEntityList.get(i));
                }
                reimbursementListContentEntityList.addAll(newReimbursementListContentEntityList);

                if (mView != null) {
                    // The view gets the whole accumulated list, not only the new page.
                    mView.loadDataSuccess(reimbursementListContentEntityList, isEnableLoad, isRefresh);
                }
            }

            @Override
            public void getDatafailure(NetError netError) {
                if (mView != null) {
                    mView.loadDataFailure(netError.getmServerMessage(), isRefresh);
                }
            }
        }, PAGE_SIZE);
    }

    /**
     * Deletes one bill, then refetches from the page that held it, so the view can drop the row
     * without reloading earlier pages. positon is the row's index in the accumulated list.
     */
    @Override
    public void deleteData(int positon, ReimbursementFilterConditionEntity reimbursementFilterConditionEntity
            , int receiptId, int receiptType, String processInstanceId, HandleStatusEnum handleStatusEnum) {
        reimbursementListService.deleteData(receiptId, processInstanceId, receiptType, new IReimbursementDeteleListener() {
            @Override
            public void success() {
                Boolean isNeedSaveData = false;
                int currentPageNum = 1;

                // Example: positon 45 gives 2, so the first 40 rows (pages 1 and 2) are kept and
                // page 3 is refetched. positon 5 gives 0, so the list is cleared and page 1 is
                // refetched.
                int needSavePageNum = positon / PAGE_SIZE;
                if (needSavePageNum > 0) {
                    isNeedSaveData = true;
                    currentPageNum = needSavePageNum + 1;
                }

                ReimbursementListRequest reimbursementListRequest = new ReimbursementListRequest();
                PageDto pageDto = new PageDto();
                pageDto.pageSize = PAGE_SIZE;
                pageDto.pageNum = currentPageNum;
                reimbursementListRequest.pageDto = pageDto;
                // Reads the status and type saved by the last loadData; if loadData has never run,
                // this field is null.
                reimbursementListRequest.receiptStatus = preReimbursementListRequestEntity.getBillStatusEnum().getCode();
                reimbursementListRequest.receiptType = preReimbursementListRequestEntity.getBillTypeEnum().getCode();

                //1 我发起的 2 待我审批的
                if (handleStatusEnum != null && handleStatusEnum == HandleStatusEnum.STARTFROMME) {
                    reimbursementListRequest.approveType = 1;
                } else if (handleStatusEnum != null && handleStatusEnum == HandleStatusEnum.WAITHANDLE) {
                    reimbursementListRequest.approveType = 2;
                } else {
                    reimbursementListRequest.approveType = 1;
                }

                //对于待我审批的，需要收到赋值dealStatus
                if (reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() != null && reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.WAITHANDLE) {
                    reimbursementListRequest.dealStatus = 1;
                } else if (reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() != null && reimbursementFilterConditionEntity.getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.HADHANDLE) {
                    reimbursementListRequest.dealStatus = 2;
                }

                final Boolean isNeedSaveDataResult = isNeedSaveData;
                final int currentPageNumResult = currentPageNum;
                reimbursementListService.getDataForNewInterface(reimbursementListRequest, new IReimbursementListServiceListener() {
                    @Override
                    public void getDataSuccess(ReimbursementListResponse reimbursementListResponse) {
                        if (isNeedSaveDataResult) {
                            // The kept prefix is a subList view of the previous list, so the rows
                            // added below go through it into that list. Swapping the field also
                            // makes any pending loadData reply fail its identity check and be
                            // dropped.
                            reimbursementListContentEntityList = reimbursementListContentEntityList
                                    .subList(0, needSavePageNum * PAGE_SIZE);
                        } else {
                            reimbursementListContentEntityList = new ArrayList<>();
                        }

                        if (reimbursementListResponse.reimbursementListContentEntityList == null) {
                            reimbursementListResponse.reimbursementListContentEntityList = new ArrayList<>();
                        }
                        // Paging is judged on the raw reply size, before deleted rows are filtered
                        // out. The flag is set both ways, because a reload can reopen paging that
                        // had ended.
                        if (reimbursementListResponse.reimbursementListContentEntityList.size() < PAGE_SIZE) {
                            isEnableLoad = false;
                        } else {
                            isEnableLoad = true;
                        }
                        List<ReimbursementListContentEntity> newReimbursementListContentEntityList = new ArrayList<>();
                        for (int i = 0; i < reimbursementListResponse.reimbursementListContentEntityList.size(); i++) {
                            // 已删除的数据返回receiptType=-1
                            if (reimbursementListResponse.reimbursementListContentEntityList.get(i).receiptType != -1) {
                                newReimbursementListContentEntityList.add(reimbursementListResponse.reimbursementListContentEntityList.get(i));
                            }
                        }
                        // Only rows that are not deleted are appended after the kept prefix.
                        reimbursementListContentEntityList.addAll(newReimbursementListContentEntityList);
                        // Example: after page 3 is refetched, pageNum becomes 4, so the next
                        // scroll load continues after it.
                        pageNum = currentPageNumResult + 1;

                        if (mView != null) {
                            mView.deleteDataSuccess(reimbursementListContentEntityList, isEnableLoad);
                        }
                    }

                    @Override
                    public void getDatafailure(NetError netError) {
                        if (mView != null) {
                            // A failed reload is reported through the same callback as a failed
                            // delete. The list and pageNum stay unchanged, even though the bill
                            // was already deleted.
                            mView.deleteDataFailure(netError.getmServerMessage());
                        }
                    }
                }, PAGE_SIZE);
            }

            @Override
            public void failure(String message) {
                if (mView != null) {
                    mView.deleteDataFailure(message);
                }
            }
        });
    }

    /**
     * Sends an approve or reject decision for one bill and passes the outcome to the view; the
     * list and the page state are not touched.
     */
    @Override
    public void approve(boolean approved, String comment, long taskId, int receiptId, String processInstanceId, int receiptType) {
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
