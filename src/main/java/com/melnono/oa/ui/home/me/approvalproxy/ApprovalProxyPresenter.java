/*
 * Loads, pages, refreshes, withdraws and deletes approval proxies for an IApprovalProxyView,
 * sending each request to one of two services by whitchSystem. 0 uses ApprovalProxyListService, 1
 * uses NewOaApplyService, and any other value sends nothing. Paged loads append to a shared list
 * and advance pageNum only on a full page; refresh asks for page 1 again and replaces the list.
 * Results reach the view only while mView is set. setWhitchSystem clears the list but leaves
 * pageNum and isEnableLoad as they are.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;
import com.melnono.oa.manage.service.impl.approvalproxy.ApprovalProxyListService;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyCancelListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyDeleteListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyListListener;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProxyPresenter extends BasePresenter<IApprovalProxyContracts.IApprovalProxyView> implements IApprovalProxyContracts.IApprovalProxyPresenter {
    /**
     * Page size sent with every request; a response shorter than this marks the last page.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Next page to request, starting at 1. It is set by setPageNum, reset to 1 by refresh and
     * advanced after results.
     */
    private int pageNum = 1;
    /**
     * Sent to the view with every result. A short page sets it false, and this class never sets it
     * back to true.
     */
    public boolean isEnableLoad = true;

    //老系统与新系统的切换
    private int whitchSystem = 0;
    /**
     * Keeps the value whitchSystem had before the latest setWhitchSystem call.
     */
    private int historyWhitchSystem = 0;

    private ApprovalProxyListService mApprovalProxyListService = new ApprovalProxyListService();
    private NewOaApplyService newOaApplyService = new NewOaApplyService();
    /**
     * Records gathered across pages. It is handed to the view by reference and replaced by a new
     * list on refresh, so a view still holding the old list no longer sees changes.
     */
    private List<ApprovalProxyListCellEntity> mApprovalProxyListCellEntityList = new ArrayList<>();

    public ApprovalProxyPresenter(Activity activity) {
        super(activity);
    }

    public void setWhitchSystem(int type){
        historyWhitchSystem = whitchSystem;
        whitchSystem = type;
        mApprovalProxyListCellEntityList.clear();
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    @Override
    public void loadApprovalProxyList() {
        // Requests page pageNum from the selected backend. Both branches feed getListData and
        // report failures through loadDataFailure with the server message.
        switch (whitchSystem) {
            case 0://老系统数据
                mApprovalProxyListService.getApprovalProxyList(PAGE_SIZE, pageNum, new IApprovalProxyListListener() {
                    @Override
                    public void success(ApprovalProxyListResponse approvalProxyListResponse) {
                        getListData(approvalProxyListResponse);

                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null){
                            mView.loadDataFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
            case 1://新系统数据
                newOaApplyService.getApprovalProxyList(PAGE_SIZE, pageNum, new IApprovalProxyListListener() {
                    @Override
                    public void success(ApprovalProxyListResponse approvalProxyListResponse) {
                        getListData(approvalProxyListResponse);
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null){
                            mView.loadDataFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Worked example with PAGE_SIZE 20: a 20-item response on page 1 clears the list, adds 20
     * records and moves pageNum to 2. A later 7-item response grows the list to 27, sets
     * isEnableLoad false and leaves pageNum at 2, so another load would ask for page 2 again.
     */
    private void getListData(ApprovalProxyListResponse approvalProxyListResponse){
        // A null list from the server is replaced with an empty one so size and addAll work; it
        // then counts as a short page.
        if (approvalProxyListResponse.approvalProxyListCellEntityList == null) {
            approvalProxyListResponse.approvalProxyListCellEntityList = new ArrayList<>();
        }
        int realListSize = approvalProxyListResponse.approvalProxyListCellEntityList.size();
        if (realListSize < PAGE_SIZE) {
            isEnableLoad = false;
        }
        // Only the first page clears the accumulated list; later pages append to it.
        if (pageNum == 1){
            mApprovalProxyListCellEntityList.clear();
        }
        mApprovalProxyListCellEntityList.addAll(approvalProxyListResponse.approvalProxyListCellEntityList);

        List<ApprovalProxyListCellEntity> otherList = new ArrayList<>();
        List<ApprovalProxyListCellEntity> effectList = new ArrayList<>();

        // Reads status.value of every accumulated record, so each one must carry a non-null
        // status.
        for (ApprovalProxyListCellEntity approvalProxy : mApprovalProxyListCellEntityList) {
            if (approvalProxy.status.value == 0) {
                effectList.add(approvalProxy);
            } else {
                otherList.add(approvalProxy);
            }
        }
        if (mView != null) {
            mView.loadDataSuccess(mApprovalProxyListCellEntityList, isEnableLoad);
        }
        if (realListSize >= PAGE_SIZE) {
            pageNum++;
        }
    }

    @Override
    public void refreshApprovalProxyList() {
        // With no network, the view gets a fixed message asking the user to connect and retry. No
        // request is sent, and pageNum stays unchanged.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView != null){
                mView.refreshDataFailure("网络未连接，请连接后重试");
            }
            return;
        }
        // Reset before the request, so a load started while the refresh is pending also asks for
        // page 1.
        pageNum = 1;
        switch (whitchSystem){
            case 0://老系统数据
                mApprovalProxyListService.getApprovalProxyList(PAGE_SIZE, 1, new IApprovalProxyListListener() {
                    @Override
                    public void success(ApprovalProxyListResponse approvalProxyListResponse) {
                        refreshListData(approvalProxyListResponse);
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null){
                            mView.refreshDataFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
            case 1://新系统数据
                newOaApplyService.getApprovalProxyList(PAGE_SIZE, 1, new IApprovalProxyListListener() {
                    @Override
                    public void success(ApprovalProxyListResponse approvalProxyListResponse) {
                        refreshListData(approvalProxyListResponse);
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null){
                            mView.refreshDataFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Unlike getListData, this builds a new list object and always advances pageNum, even on a
     * short page. For example, a 5-item refresh leaves pageNum at 2 and isEnableLoad false.
     */
    private void refreshListData(ApprovalProxyListResponse approvalProxyListResponse){
        if (approvalProxyListResponse.approvalProxyListCellEntityList == null) {
            approvalProxyListResponse.approvalProxyListCellEntityList = new ArrayList<>();
        }
        int realListSize = approvalProxyListResponse.approvalProxyListCellEntityList.size();
        if (realListSize < PAGE_SIZE) {
            isEnableLoad = false;
        }
        mApprovalProxyListCellEntityList = new ArrayList<>();
        mApprovalProxyListCellEntityList.addAll(approvalProxyListResponse.approvalProxyListCellEntityList);
        if (mView != null) {
            mView.refreshDataSuccess(mApprovalProxyListCellEntityList, isEnableLoad);
        }
        pageNum++;
    }

    /**
     * Removes a proxy record. The old system calls deleteApprovalProxy, and the new system calls
     * cancelApprovalProxy with code 2. Both report through deleteProxySuccess or
     * deleteProxyFailure, and the local list is not touched.
     */
    @Override
    public void deleteApprovalProxyList(Long proxyListId) {
        switch (whitchSystem){
            case 0://老系统
                mApprovalProxyListService.deleteApprovalProxy(proxyListId, new IApprovalProxyDeleteListener() {
                    @Override
                    public void success() {
                        if (mView != null) {
                            mView.deleteProxySuccess();
                        }
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null) {
                            mView.deleteProxyFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
            case 1://新系统
                newOaApplyService.cancelApprovalProxy(2,proxyListId, new IApprovalProxyCancelListener() {
                    @Override
                    public void success() {
                        if (mView != null) {
                            mView.deleteProxySuccess();
                        }
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null) {
                            mView.deleteProxyFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Withdraws a proxy. It takes the same route as deletion, but with code 0 on the new system,
     * and reports through cancelProxySuccess or cancelProxyFailure.
     */
    @Override
    public void cancelApprovalProxy(Long proxyListId) {
        switch (whitchSystem){
            case 0://老系统
                mApprovalProxyListService.cancelApprovalProxy(proxyListId, new IApprovalProxyCancelListener() {
                    @Override
                    public void success() {
                        if (mView != null) {
                            mView.cancelProxySuccess();
                        }
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null) {
                            mView.cancelProxyFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
            case 1://新系统
                newOaApplyService.cancelApprovalProxy(0,proxyListId, new IApprovalProxyCancelListener() {
                    @Override
                    public void success() {
                        if (mView != null) {
                            mView.cancelProxySuccess();
                        }
                    }

                    @Override
                    public void failure(NetError netError) {
                        if (mView != null) {
                            mView.cancelProxyFailure(netError.getmServerMessage());
                        }
                    }
                });
                break;
        }
    }
}
