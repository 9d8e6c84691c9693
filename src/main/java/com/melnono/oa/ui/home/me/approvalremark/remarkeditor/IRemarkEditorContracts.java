/*
 * Contract between the remark editor screen and its presenter: the presenter adds or modifies a
 * remark and reports each result through the view's matching success or failure callback.
 */
package com.melnono.oa.ui.home.me.approvalremark.remarkeditor;

public interface IRemarkEditorContracts {
    interface IRemarkEditorView{
        void addDataSuccess();
        void addDataFailure(String errorMsg);
        void modifyDataSuccess();
        void modifyDataFailure(String errorMsg);
    }
    interface IRemarkEditorPresenter{
        void addApprovalRemark(String item);
        void modifyApprovalRemark(Long id,String item);
    }
}
