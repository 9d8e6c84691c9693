/*
 * Fetches further pages of the reimbursement list for the detail pager and hands each page's items
 * to the view. It keeps the page counter, which the activity seeds with `setPageNo` before the
 * first load. Each successful response moves the counter forward by one, and a failed one leaves
 * it unchanged.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.detailactivity;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;
import com.melnono.oa.manage.service.impl.reimbursement.list.IReimbursementListServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.list.ReimbursementListService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;

import java.util.ArrayList;

public class AllReimbursementDetailPresenter extends BasePresenter<IAllReimbursementDetailContract.View>
        implements IAllReimbursementDetailContract.Presenter {
    private ReimbursementListService reimbursementListService = new ReimbursementListService();
    /**
     * Must match the 20 that the activity's "full page" check assumes.
     */
    private static final int EVERY_PAGE_SIZE = 20;
    private int pageNo = 2;
    private Long staffId;
    public AllReimbursementDetailPresenter(Activity activity) {
        super(activity);
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public void loadData(ReimbursementFilterConditionEntity reimbursementFilterConditionCondition) {
        // Without a filter no request is made, so the pager simply stops growing.
        if (reimbursementFilterConditionCondition == null) return;
        reimbursementListService.getData(
                reimbursementFilterConditionCondition.getBillStatusEnum().getCode(),
                reimbursementFilterConditionCondition.getBillTypeEnum().getCode(),
                pageNo,
                new IReimbursementListServiceListener() {

                    @Override
                    public void getDataSuccess(ReimbursementListResponse reimbursementListResponse) {
                        // A null list is replaced by an empty one, so the view always gets a list.
                        if (reimbursementListResponse.reimbursementListContentEntityList == null) reimbursementListResponse.reimbursementListContentEntityList = new ArrayList<>();
                        if (mView != null) mView.loadDataSucce(reimbursementListResponse.reimbursementListContentEntityList);
                        // Incremented only after success, so the next call asks for the following
                        // page (2, then 3…), while a failed call retries the same page.
                        pageNo++;
                    }
                    @Override
                    public void getDatafailure(NetError netError) {
                        // Only the server message reaches the view; the page number stays where it
                        // was.
                        if (mView != null) mView.loadDataFailure(netError.getmServerMessage());
                    }
                },
                EVERY_PAGE_SIZE);
    }

    @Override
    public void setPersoninfo(Long staffId) {
        // Only stored; `loadData` does not use it.
        this.staffId = staffId;
    }


}
