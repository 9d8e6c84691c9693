/*
 * Pages bank data from BankService, twenty rows at a time, for the bank picker view. refrashData
 * asks for page 1 and replaces the kept list; loadData asks for the page after pageNum and appends
 * it, advancing pageNum only when a list comes back. Both share pageDto, pageNum, the list and the
 * load-more flag, and they report to mView only while it is non-null.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.reimbursement.IBankServiceListener;

import java.util.ArrayList;
import java.util.List;

public class BankPresenter extends BasePresenter<IBankContract.ISupplierView> implements IBankContract.ISupplierPresenter{
    /**
     * One request object is reused by every call; only pageNum changes between calls, and pageSize
     * stays MAX_PAGE_SIZE.
     */
    private PageDto pageDto;
    public static final int MAX_PAGE_SIZE = 20;
    /**
     * The last page loaded successfully; it is 1 after any refresh.
     */
    private int pageNum = 1;
    private BankService bankService;
    /**
     * Rows kept since the last refresh, passed to the view by reference.
     */
    private List<QueryBankEntity.BankInfo> querySupplierEntityList = null;
    /**
     * Starts false. A refresh turns it on after a full page and any short page turns it off.
     */
    private Boolean isEnableLoadMore = false;//是否允许加载更多

    public BankPresenter(Activity activity) {
        super(activity);
        bankService = new BankService();
        pageDto = new PageDto();
        pageDto.pageSize = MAX_PAGE_SIZE;

        querySupplierEntityList = new ArrayList<QueryBankEntity.BankInfo>();
    }

    @Override
    public void refrashData() {
        // Reset before the call, so a loadData issued before this reply still counts from page 1.
        pageNum = 1;
        pageDto.pageNum = pageNum;

        bankService.getBankData(null, pageDto, new IBankServiceListener() {
            @Override
            public void success(List<QueryBankEntity.BankInfo> querySupplierEntityList) {
                // A null reply becomes an empty list, so the size check below and the view always
                // get a list.
                if(querySupplierEntityList == null){
                    BankPresenter.this.querySupplierEntityList = new ArrayList<QueryBankEntity.BankInfo>();
                } else {
                    BankPresenter.this.querySupplierEntityList = querySupplierEntityList;
                }

                // Example: 20 rows may mean more remain, so load-more is turned on; 7 rows marks
                // the last page, so it is turned off.
                if(BankPresenter.this.querySupplierEntityList.size() < BankPresenter.MAX_PAGE_SIZE){
                    isEnableLoadMore = false;
                } else {
                    isEnableLoadMore = true;
                }

                // If mView is null when the reply arrives, the result is dropped.
                if(mView != null) {
                    mView.loadDataSuccess(BankPresenter.this.querySupplierEntityList, true, isEnableLoadMore);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.loadDataFailure(errorMsg,true);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the page after the current pageNum and appends it to the list kept since the last
        // refresh. The view is always given the whole accumulated list.
        final int nextPageNum = pageNum + 1;
        // pageNum is not advanced yet, so if this call fails the next load-more asks for the same
        // page again.
        pageDto.pageNum = nextPageNum;

        bankService.getBankData(null, pageDto, new IBankServiceListener() {
            @Override
            public void success(List<QueryBankEntity.BankInfo> querySupplierEntityList) {
                // A short page turns load-more off, and a full page leaves the flag as the refresh
                // set it. Example: after a 20-row refresh, a 12-row page 2 disables load-more and
                // pageNum becomes 2.
                if(querySupplierEntityList!=null && querySupplierEntityList.size() < BankPresenter.MAX_PAGE_SIZE){
                    isEnableLoadMore = false;
                }

                // A null reply keeps both pageNum and the list unchanged.
                if(querySupplierEntityList!=null) {
                    pageNum = nextPageNum;
                    BankPresenter.this.querySupplierEntityList.addAll(querySupplierEntityList);
                }

                if(mView != null) {
                    mView.loadDataSuccess(BankPresenter.this.querySupplierEntityList,false, isEnableLoadMore);
                }
            }

            @Override
            public void failure(String errorMsg) {
                // Reported with isRefrash false so the view closes the load-more spinner and keeps
                // the rows already shown.
                if (mView != null) {
                    mView.loadDataFailure(errorMsg,false);
                }
            }
        });
    }
}
