/*
 * Backs a search-and-pick screen: each method builds a request, hands it to a service with an
 * anonymous listener, and on reply gathers results in a presenter-held list before passing the
 * whole list to the view. Paging state lives in fields: meetings keep their own page counter and
 * last query, both staff searches share one list, and supplier, bank and split lookups share
 * supplierPageNum and one PageDto. A refresh clears the gathered list only when the new page
 * arrives. Failures reach the view as a message string, and every callback skips the view when
 * mView is null.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.request.BorrowDataRequest;
import com.melnono.oa.manage.entity.request.MeetingListRequest;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.QueryDepartmentRequest;
import com.melnono.oa.manage.entity.request.QuryCompanyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingListService;
import com.melnono.oa.manage.service.impl.newoa.INewOaCompanyList;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.manage.service.impl.reimbursement.branchbank.IBranchBankListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.ILoanUserInfoListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.RefundService;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.manage.service.impl.reimbursement.supplier.ISupplierServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.supplier.SupplierService;
import com.melnono.oa.manage.service.impl.urbantransport.querybussinessunit.IQueryBussinessUnitListener;
import com.melnono.oa.manage.service.impl.urbantransport.querybussinessunit.QueryBussinessUnitService;
import com.melnono.oa.manage.service.impl.urbantransport.querycompany.IQueryCompanyListener;
import com.melnono.oa.manage.service.impl.urbantransport.querycompany.QueryCompanyService;
import com.melnono.oa.manage.service.impl.urbantransport.querydepartment.IQueryDepartmentListener;
import com.melnono.oa.manage.service.impl.urbantransport.querydepartment.QueryDepartmentService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.reimbursement.IBankServiceListener;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BankService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps search state across calls, and the lists it passes to the view are the same objects it
 * goes on appending to.
 */
public class ContactResearchPresenter extends BasePresenter<IContactResearchContract.IResearchView>
        implements IContactResearchContract.IResearchPresenter {
    /**
     * Page length for meeting, supplier and split searches. A page that returns exactly this many
     * items means more may follow, and a shorter page ends paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Zero-based meeting page index. It advances after each successful meeting page and resets
     * when the meeting query text changes.
     */
    private int currentPageNum = 0;
    /**
     * Used only by meeting search. Once cleared, searchMeeting sends no more requests for the same
     * query until the text changes. The staff listeners' isEnableLoad parameter shadows this
     * field, so staff searches never touch it.
     */
    private boolean isEnableLoad = true;
    /**
     * Meetings gathered across pages for the query in meetingMsg1. When the query changes, it is
     * replaced by a new list rather than cleared.
     */
    private List<MeetingEntity> meetingEntityList = new ArrayList<>();
    /**
     * Last meeting query sent. It starts null, so the first non-null query always counts as a
     * change and resets paging.
     */
    private String meetingMsg1;
    /**
     * Shared by searchStaff and searchStaffAll, so a reply from either call appends to results
     * from the other unless that call refreshes.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemArrayList = new ArrayList<>();
    /**
     * Advanced only in the success callbacks of searchSupplier and the split searches. searchBank
     * reads and resets it but never advances it.
     */
    private int supplierPageNum = 1;//供应商的pagenum与其他item不同步,所以单独再设置一个全局pagenum
    /**
     * One paging object reused by supplier, bank and split requests. Each of those methods first
     * sets pageSize back to PAGE_SIZE because split types 4 and 5 raise it to 1000.
     */
    private PageDto pageDto = new PageDto();
    private List<QuerySupplierEntity> querySupplierEntityList = new ArrayList<>();
    /**
     * Starts null, unlike the other lists, so the bank callback creates it on its first success.
     */
    private List<QueryBankEntity.BankInfo> querybankEntityList = null;
    /**
     * Container handed to the view by every split search. Types 1, 4 and 5 all write its company
     * list, so their results land in one list unless a refresh clears it.
     */
    private ShareDataCollectionEntity shareDataCollectionEntity = new ShareDataCollectionEntity();

    /**
     * One service instance per data source, created with the presenter and reused for all its
     * requests.
     */
    private MeetingListService meetingListService = new MeetingListService();
    private StaffDataService staffDataService = new StaffDataService();
    private SupplierService supplierService = new SupplierService();
    private BankService bankService = new BankService();
    private RefundService refundService = new RefundService();
    private NewOaApplyService newOaApplyService = new NewOaApplyService();
    private QueryDepartmentService queryDepartmentService = new QueryDepartmentService();
    private QueryCompanyService queryCompanyService = new QueryCompanyService();
    private QueryBussinessUnitService queryBussinessUnitService = new QueryBussinessUnitService();
    private ReimbursementApplyService reimbursementApplyService = new ReimbursementApplyService();

    /**
     * Parent id sent with split type 5 requests. It stays -1 until a caller sets this public field
     * and is sent as it stands.
     */
    public long firstLevelBudgetUnitId = -1;

    public ContactResearchPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 员工搜索
     */
    @Override
    public synchronized void searchStaff(final String staffMsg1, final boolean isRefresh,
                                         final boolean isFromKey) {
        // Passes the query text, the refresh flag and two fixed arguments. Staff paging is left to
        // the service, which reports through isEnableLoad whether more can be loaded.
        staffDataService.getStaffData(0, new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList,
                                Boolean isEnableLoad) {
                // The list is replaced only when the reply arrives, so the view keeps the old
                // results until then. A null reply on refresh still leaves an empty list.
                if (isRefresh) {
                    followDataItemArrayList = new ArrayList<>();
                }
                if (followDataItemList != null) {
                    followDataItemArrayList.addAll(followDataItemList);
                }
                // Sends the whole accumulated list, not just the new page, together with the
                // service's has-more flag.
                if (mView != null) {
                    mView.searchStaffSuccess(followDataItemArrayList, isEnableLoad, isFromKey);
                }
            }

            @Override
            public void failure(NetError netError) {
                // Only the server message text reaches the view.
                if (mView != null) {
                    mView.searchStaffFailure(netError.getmServerMessage(), isFromKey);
                }
            }
        }, staffMsg1, true, isRefresh);
    }

    /**
     * 员工搜索,一次取1000条
     */
    @Override
    public void searchStaffAll(final String staffMsg, final boolean isRefresh,
                               final boolean isFromKey) {
        // Sets a page size of 1000 on the staff service before the request, so one fetch can
        // return up to that many staff.
        staffDataService.setCurrentPageSize(1000);
        staffDataService.getStaffData(0, new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList,
                                Boolean isEnableLoad) {
                // Same accumulation as searchStaff, into the same shared list.
                if (isRefresh) {
                    followDataItemArrayList = new ArrayList<>();
                }
                if (followDataItemList != null) {
                    followDataItemArrayList.addAll(followDataItemList);
                }
                if (mView != null) {
                    mView.searchStaffSuccess(followDataItemArrayList, isEnableLoad, isFromKey);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.searchStaffFailure(netError.getmServerMessage(), isFromKey);
                }
            }
        }, staffMsg, true, isRefresh);
    }

    /**
     * 会议主题搜索
     */
    @Override
    public void searchMeeting(String meetingMsg, final boolean isFromKey) {
        // A null query does nothing and triggers no view callback.
        if (meetingMsg == null) {
            return;
        }
        // A new query text starts over at page 0 with an empty list and loading allowed again.
        // Repeating the same text asks for the next page instead.
        if (!meetingMsg.equals(meetingMsg1)) {
            isEnableLoad = true;
            meetingMsg1 = meetingMsg;
            currentPageNum = 0;
            meetingEntityList = new ArrayList<>();
        }
        // Reached with the same query after a short page. It shows a no-more-data toast and sends
        // no request.
        if (!isEnableLoad) {
            ToastAlert.showShort("没有更多的数据了");
            return;
        }
        MeetingListRequest meetingListRequest = new MeetingListRequest();
        meetingListRequest.query = meetingMsg;
        // A local PageDto separate from the shared field, so meeting paging leaves the supplier
        // page state untouched.
        PageDto pageDto = new PageDto();
        pageDto.pageNum = currentPageNum;
        pageDto.pageSize = PAGE_SIZE;
        meetingListRequest.pageDto = pageDto;
        meetingListService.getMeetingListData(meetingListRequest, new IMeetingListListener() {
            @Override
            public void getDataSuccess(MeetingListResponse meetingListResponse) {
                // The counter advances before the length check, so the next call asks for the
                // following page even after a short one.
                currentPageNum++;
                // End of data is decided from the server's curPageCount. Example: pages of 20 then
                // 7 leave currentPageNum at 2 with loading off, so a third call only shows the
                // toast. If pageDto is missing, loading stays on.
                if (null != meetingListResponse.pageDto &&
                        meetingListResponse.pageDto.curPageCount < PAGE_SIZE) {
                    isEnableLoad = false;
                }
                // Null entries from the server are skipped rather than added.
                if (null != meetingListResponse.meetingEntityList) {
                    for (MeetingEntity meetingEntity : meetingListResponse.meetingEntityList) {
                        if (null != meetingEntity) {
                            meetingEntityList.add(meetingEntity);
                        }
                    }
                }
                if (mView != null) {
                    mView.searchMeetingSuccess(meetingEntityList, isEnableLoad, isFromKey);
                }
            }

            @Override
            public void getDataFailure(NetError netError) {
                if (mView != null) {
                    mView.searchMeetingFailure(netError.getmServerMessage(), isFromKey);
                }
            }
        });
    }

    /**
     * 搜索供应商
     */
    @Override
    public void searchSupplier(String supplierName, final boolean isRefresh, final boolean
            isFromKey) {
        // Restores the normal page size, which split types 4 and 5 may have left at 1000.
        pageDto.pageSize = PAGE_SIZE;
        // A refresh restarts at page 1. Otherwise the shared counter's current value is sent,
        // whichever search last advanced it.
        if (isRefresh) {
            supplierPageNum = 1;
        }
        pageDto.pageNum = supplierPageNum;
        supplierService.getSupplierData(supplierName, pageDto, new ISupplierServiceListener() {
            @Override
            public void success(List<QuerySupplierEntity> querySupplierEntityListTemp) {
                // Old results are dropped only on refresh, and only once the reply arrives.
                if (isRefresh) {
                    querySupplierEntityList = new ArrayList<>();
                }
                // A null reply counts as an empty page, so the has-more flag becomes false.
                if (querySupplierEntityListTemp == null) {
                    querySupplierEntityListTemp = new ArrayList<>();
                }
                querySupplierEntityList.addAll(querySupplierEntityListTemp);
                // Advances even after an empty or short page.
                supplierPageNum++;
                if (mView != null) {
                    // Has-more is true only for a full page: 20 items give true and 13 give false.
                    mView.searchSupplierSuccess(querySupplierEntityList, querySupplierEntityListTemp
                            .size() == PAGE_SIZE, isFromKey);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.searchSupplierFailure(errorMsg, isFromKey);
                }
            }
        });
    }

    /**
     * 搜索银行
     */
    @Override
    public void searchBank(String supplierName, final boolean isRefresh, final boolean isFromKey) {
        // Uses the same page size and shared counter as supplier search.
        pageDto.pageSize = PAGE_SIZE;
        if (isRefresh) {
            supplierPageNum = 1;
        }
        // This method never increments supplierPageNum itself, so the page sent is whatever the
        // last refresh or other search left.
        pageDto.pageNum = supplierPageNum;
        bankService.getBankData(supplierName, pageDto, new IBankServiceListener() {
            @Override
            public void success(List<QueryBankEntity.BankInfo> querySupplierEntityListTemp) {
                // A refresh replaces the list. The following null check covers the first success,
                // when the field is still null.
                if (isRefresh) {
                    querybankEntityList = new ArrayList<>();
                }
                if (querybankEntityList == null) {
                    querybankEntityList = new ArrayList<>();
                }
                if (querySupplierEntityListTemp == null) {
                    querySupplierEntityListTemp = new ArrayList<>();
                }
                // Appends the whole reply with no length check.
                querybankEntityList.addAll(querySupplierEntityListTemp);
                if (mView != null) {
                    // The view is always told that no more pages are available.
                    mView.searchBankSuccess(querybankEntityList, false, isFromKey);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    // Bank failures are reported through the view's supplier failure callback.
                    mView.searchSupplierFailure(errorMsg, isFromKey);
                }
            }
        });
    }

    @Override
    public void getBranchBank(QueryBranchBankRequest queryBranchBankRequest, boolean isFromKey) {
        // Forwards the caller's request unchanged and relays the list or error message with
        // isFromKey. No state is kept.
        reimbursementApplyService.getBranchBank(queryBranchBankRequest, new IBranchBankListener
                () {
            @Override
            public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList) {
                if (mView != null) {
                    mView.getBranchBankSuccess(branchBankEntityList, isFromKey);
                }
            }

            @Override
            public void getBranchBankFailure(String errorMsg) {
                if (mView != null) {
                    mView.getBranchBankFailure(errorMsg, isFromKey);
                }
            }
        });
    }

    @Override
    public void getCompanyListData(NewOaCompanyReApply newOaCompanyReApply) {
        // Relays the service's company list or server message. The apply object goes through as
        // the request input.
        newOaApplyService.getCompanyListData(new INewOaCompanyList() {
            @Override
            public void success(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo>
                                        newOaCompanyInfos) {
                if (mView != null) {
                    mView.getCompanyListDataSuccess(newOaCompanyInfos);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.getCompanyListDataFailure(netError.getmServerMessage());
                }
            }
        }, newOaCompanyReApply);
    }

    /**
     * Dispatches on spliteType 1 to 5: 1 calls queryCompany, 2 calls queryDepartment, 3 calls
     * queryBussinessUnit and filters locally, 4 calls getFirstLevelBudgetUnit and 5 calls
     * getSecondLevelBudgetUnit. Any other value sends nothing and calls nothing back.
     */
    @Override
    public void searchSpliteData(int spliteType, final boolean isRefresh, String queryStr, boolean isFromKey) {
        // This paging setup runs for every type, including 3, whose request carries no PageDto.
        pageDto.pageSize = PAGE_SIZE;
        if (isRefresh) {
            supplierPageNum = 1;
        }
        pageDto.pageNum = supplierPageNum;
        if (spliteType == 1) {
            QuryCompanyRequest quryCompanyRequest = new QuryCompanyRequest();
            quryCompanyRequest.query = queryStr;
            quryCompanyRequest.pageDto = pageDto;
            queryCompanyService.queryCompany(quryCompanyRequest, new IQueryCompanyListener() {
                @Override
                public void success(List<QuryCompanyEntity> quryCompanyEntityList) {
                    // A refresh replaces the company list in the shared container. Types 4 and 5
                    // write the same list.
                    if (isRefresh) {
                        shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                    }
                    // Covers a container whose list has never been set, on a first non-refresh
                    // success.
                    if (shareDataCollectionEntity.quryCompanyEntityList == null) {
                        shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                    }
                    shareDataCollectionEntity.quryCompanyEntityList.addAll(quryCompanyEntityList);
                    supplierPageNum++;
                    if (mView != null) {
                        mView.searchSpliteDataSuccess(shareDataCollectionEntity,
                                quryCompanyEntityList
                                        .size() == PAGE_SIZE, isFromKey);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (mView != null) {
                        mView.searchSpliteDataFailure(errorMsg, isFromKey);
                    }
                }
            });
        } else if (spliteType == 2) {
            // Same flow as the company branch, but it fills the container's department list.
            QueryDepartmentRequest queryDepartmentRequest = new QueryDepartmentRequest();
            queryDepartmentRequest.query = queryStr;
            queryDepartmentRequest.pageDto = pageDto;
            queryDepartmentService.queryDepartment(queryDepartmentRequest, new
                    IQueryDepartmentListener() {
                @Override
                public void success(List<QueryDepartmentEntity> queryDepartmentEntityList) {
                    if (isRefresh) {
                        shareDataCollectionEntity.queryDepartmentEntityList = new ArrayList<>();
                    }
                    if (shareDataCollectionEntity.queryDepartmentEntityList == null) {
                        shareDataCollectionEntity.queryDepartmentEntityList = new ArrayList<>();
                    }
                    shareDataCollectionEntity.queryDepartmentEntityList.addAll
                            (queryDepartmentEntityList);
                    supplierPageNum++;
                    if (mView != null) {
                        mView.searchSpliteDataSuccess(shareDataCollectionEntity,
                                queryDepartmentEntityList.size() == PAGE_SIZE, isFromKey);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (mView != null) {
                        mView.searchSpliteDataFailure(errorMsg, isFromKey);
                    }
                }
            });
        } else if (spliteType == 3) {
            // An empty query skips the request and reports an empty business-unit list with
            // has-more false. The list is cleared only when a view is attached.
            if (TextUtils.isEmpty(queryStr)) {
                if (mView != null) {
                    shareDataCollectionEntity.queryBussinessUnitEntityList = new ArrayList<>();
                    mView.searchSpliteDataSuccess(shareDataCollectionEntity, false, isFromKey);
                }
                return;
            }

            // 业务单元接口不带查询条件,按名称在本地过滤
            queryBussinessUnitService.queryBussinessUnit(new
                    IQueryBussinessUnitListener() {
                        @Override
                        public void success(List<QueryBussinessUnitEntity>
                                                    queryBussinessUnitEntityList) {
                            // Fetched units are appended to the previous list, which is already
                            // filtered, and then the combined list is filtered.
                            if (isRefresh) {
                                shareDataCollectionEntity.queryBussinessUnitEntityList = new ArrayList<>();
                            }
                            if (shareDataCollectionEntity.queryBussinessUnitEntityList == null) {
                                shareDataCollectionEntity.queryBussinessUnitEntityList = new ArrayList<>();
                            }
                            shareDataCollectionEntity.queryBussinessUnitEntityList.addAll
                                    (queryBussinessUnitEntityList);
                            supplierPageNum++;
                            // Keeps units whose name contains queryStr, case-sensitive, and drops
                            // null units and null names. Example: "Sales East", "Ops" and "Sales
                            // West" with query "Sales" keep the first and third.
                            List<QueryBussinessUnitEntity> queryBussinessUnitEntityListtemp = new ArrayList<>();
                            for (int i = 0; i < shareDataCollectionEntity
                                    .queryBussinessUnitEntityList.size(); i++) {
                                if (shareDataCollectionEntity.queryBussinessUnitEntityList.get
                                        (i) != null
                                        && shareDataCollectionEntity
                                        .queryBussinessUnitEntityList.get(i).name !=
                                        null &&
                                        (shareDataCollectionEntity
                                                .queryBussinessUnitEntityList
                                                .get(i).name.contains(queryStr))) {
                                    queryBussinessUnitEntityListtemp.add
                                            (shareDataCollectionEntity
                                                    .queryBussinessUnitEntityList.get(i));
                                }
                            }
                            // The container now holds only matches, so the next non-refresh call
                            // re-filters these plus the newly fetched units.
                            shareDataCollectionEntity.queryBussinessUnitEntityList =
                                    queryBussinessUnitEntityListtemp;
                            if (mView != null) {
                                // Has-more compares the unfiltered server list with PAGE_SIZE, so
                                // it can be true even when no unit matched.
                                mView.searchSpliteDataSuccess(shareDataCollectionEntity,
                                        queryBussinessUnitEntityList.size() ==
                                                PAGE_SIZE ? true : false, isFromKey);
                            }
                        }

                        @Override
                        public void failure(String errorMsg) {
                            if (mView != null) {
                                mView.searchSpliteDataFailure(errorMsg, isFromKey);
                            }
                        }
                    });
        } else if (spliteType == 4) {
            QuryCompanyRequest quryCompanyRequest = new QuryCompanyRequest();
            quryCompanyRequest.query = queryStr;
            // Raises the shared page size to 1000 for this request. Later supplier, bank and split
            // calls set it back to PAGE_SIZE, while the page number is still the shared counter's.
            pageDto.pageSize = 1000;
            quryCompanyRequest.pageDto = pageDto;
            queryCompanyService.getFirstLevelBudgetUnit(quryCompanyRequest,
                    new IQueryCompanyListener() {
                        @Override
                        public void success(List<QuryCompanyEntity> quryCompanyEntityList) {
                            if (isRefresh) {
                                shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                            }
                            if (shareDataCollectionEntity.quryCompanyEntityList == null) {
                                shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                            }
                            shareDataCollectionEntity.quryCompanyEntityList.addAll
                                    (quryCompanyEntityList);
                            supplierPageNum++;
                            if (mView != null) {
                                // Has-more still compares with PAGE_SIZE, not the 1000 requested,
                                // so it is true only when exactly 20 units come back.
                                mView.searchSpliteDataSuccess(shareDataCollectionEntity,
                                        quryCompanyEntityList
                                                .size() == PAGE_SIZE, isFromKey);
                            }
                        }

                        @Override
                        public void failure(String errorMsg) {
                            if (mView != null) {
                                mView.searchSpliteDataFailure(errorMsg, isFromKey);
                            }
                        }
                    });
        } else if (spliteType == 5) {
            QuryCompanyRequest quryCompanyRequest = new QuryCompanyRequest();
            quryCompanyRequest.query = queryStr;
            pageDto.pageSize = 1000;
            // Scopes the lookup by firstLevelBudgetUnitId, which holds -1 unless it was set
            // beforehand.
            quryCompanyRequest.firstLevelBudgetUnitId = firstLevelBudgetUnitId;
            quryCompanyRequest.pageDto = pageDto;
            queryCompanyService.getSecondLevelBudgetUnit(quryCompanyRequest,
                    new IQueryCompanyListener() {
                        @Override
                        public void success(List<QuryCompanyEntity> quryCompanyEntityList) {
                            if (isRefresh) {
                                shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                            }
                            if (shareDataCollectionEntity.quryCompanyEntityList == null) {
                                shareDataCollectionEntity.quryCompanyEntityList = new ArrayList<>();
                            }
                            shareDataCollectionEntity.quryCompanyEntityList.addAll
                                    (quryCompanyEntityList);
                            supplierPageNum++;
                            if (mView != null) {
                                mView.searchSpliteDataSuccess(shareDataCollectionEntity,
                                        quryCompanyEntityList
                                                .size() == PAGE_SIZE, isFromKey);
                            }
                        }

                        @Override
                        public void failure(String errorMsg) {
                            if (mView != null) {
                                mView.searchSpliteDataFailure(errorMsg, isFromKey);
                            }
                        }
                    });
        }
    }

    /**
     * Builds a request from the submitter id and number and relays the loan-user list. On failure
     * only the message is passed, without isFromKey.
     */
    @Override
    public void getUserRefundInfo(Long submittedBy, String number, boolean isFromKey) {
        BorrowDataRequest borrowDataRequest = new BorrowDataRequest();
        borrowDataRequest.submittedBy = submittedBy;
        borrowDataRequest.number = number;
        refundService.getLoanUserInfo(borrowDataRequest, new ILoanUserInfoListener() {
            @Override
            public void success(List<QueryLoanUserEntity> queryLoanUserEntityList) {
                if (mView != null) {
                    mView.getUserRefundInfoSuccess(queryLoanUserEntityList, isFromKey);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.getUserRefundInfoFailure(errorMsg);
                }
            }
        });
    }
}
