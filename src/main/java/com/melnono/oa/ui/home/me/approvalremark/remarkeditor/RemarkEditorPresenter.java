/*
 * Turns add and modify requests from the remark editor into ApprovalRemarkService calls and routes
 * each result back to the view's matching success or failure method. Failures pass on the server
 * message taken from the NetError.
 */
package com.melnono.oa.ui.home.me.approvalremark.remarkeditor;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.service.impl.approvalremark.ApprovalRemarkService;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkAddListener;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkModifyListener;
import com.melnono.oa.ui.base.BasePresenter;

/**
 * 常用审批语编辑、新增业务处理
 */

public class RemarkEditorPresenter extends BasePresenter<IRemarkEditorContracts.IRemarkEditorView> implements IRemarkEditorContracts.IRemarkEditorPresenter {

    /**
     * One service instance per presenter, shared by both requests.
     */
    ApprovalRemarkService mApprovalRemarkService = new ApprovalRemarkService();

    public RemarkEditorPresenter(Activity context) {
        super(context);
    }

    /**
     * 添加审批常用语
     *
     * @param item
     */
    @Override
    public void addApprovalRemark(String item) {
        mApprovalRemarkService.addApprovalRemark(item, new IApprovalRemarkAddListener() {
            @Override
            public void success() {
                // mView is checked on every callback, so a result arriving while mView is null is
                // dropped.
                if (mView != null) mView.addDataSuccess();
            }

            @Override
            public void failure(NetError error) {
                // The text shown to the user is the server message from NetError, not a local one.
                if (mView != null) mView.addDataFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * 修改审批常用语
     *
     * @param id
     * @param item
     */
    @Override
    public void modifyApprovalRemark(Long id, String item) {
        mApprovalRemarkService.modifyApprovalRemark(id, item, new IApprovalRemarkModifyListener() {
            @Override
            public void success() {
                if (mView != null) mView.modifyDataSuccess();
            }

            @Override
            public void failure(NetError error) {
                if (mView != null) mView.modifyDataFailure(error.getmServerMessage());
            }
        });
    }
}
