/*
 * Fetches suppliers page by page through SupplierService and gives the view the full list built up
 * so far. refrashData restarts at page 1 and replaces the list. loadData asks for the page in
 * pageNum and appends it. pageNum moves forward only after a successful response, so a failed page
 * is requested again on the next attempt. Load-more stays enabled only while each page comes back
 * full, at MAX_PAGE_SIZE items.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.service.impl.reimbursement.supplier.ISupplierServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.supplier.SupplierService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SupplierPresenter extends BasePresenter<ISupplierContract.ISupplierView> implements ISupplierContract.ISupplierPresenter {
    public static final int MAX_PAGE_SIZE = 20;
    /**
     * This is the next page to request; it is only meaningful after a refresh has succeeded and
     * moved it to 2.
     */
    private int pageNum = 1;
    private List<QuerySupplierEntity> querySupplierEntityList = null;
    /**
     * This flag is set to true only by a refresh, and loadData can only turn it off.
     */
    private Boolean isEnableLoadMore = true;
    private PageDto pageDto = new PageDto();
    private SupplierService supplierService = new SupplierService();

    public SupplierPresenter(Activity activity) {
        super(activity);
        pageDto.pageSize = MAX_PAGE_SIZE;
        querySupplierEntityList = new ArrayList<>();
    }

    @Override
    public void refrashData() {
        // pageNum and pageDto.pageNum are both reset, so a refresh always asks for the first page,
        // whatever the paging position was before.
        pageNum = 1;
        pageDto.pageNum = 1;
        supplierService.getSupplierData(null, pageDto, new ISupplierServiceListener() {
            @Override
            public void success(List<QuerySupplierEntity> data) {

                if (data == null) {
                    querySupplierEntityList = new ArrayList<>();
                } else {
                    querySupplierEntityList = data;
                }
                // A full page means more may follow. For example, 20 items enables load-more and
                // 19 disables it.
                isEnableLoadMore = querySupplierEntityList.size() >= MAX_PAGE_SIZE;
                if (mView != null) {
                    mView.loadDataSuccess(querySupplierEntityList, true, isEnableLoadMore);
                }
                // pageNum is advanced after the view is notified and only on success. After a
                // successful first page it is 2.
                pageNum++;
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.loadDataFailure(errorMsg, true);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The page number is copied into the shared pageDto here because refrashData may have
        // changed pageDto in between.
        pageDto.pageNum = pageNum;
        supplierService.getSupplierData(null, pageDto, new ISupplierServiceListener() {
            @Override
            public void success(List<QuerySupplierEntity> data) {

                // A short page ends paging. For example, a page of 5 after a full first page gives
                // 25 items in total, disables load-more, and moves pageNum to 3. A null page
                // leaves both the list and the flag unchanged.
                if (data != null && data.size() < MAX_PAGE_SIZE) {
                    isEnableLoadMore = false;
                }


                if (data != null) {
                    querySupplierEntityList.addAll(data);
                }

                if (mView != null) {
                    mView.loadDataSuccess(querySupplierEntityList, false, isEnableLoadMore);
                }

                // The page number advances even when the page came back null.
                pageNum++;
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.loadDataFailure(errorMsg, false);
                }
            }
        });
    }

}
